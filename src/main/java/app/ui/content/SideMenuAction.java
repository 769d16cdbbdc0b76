/*
 * Runs one of three player actions on the stored PlayerViewModel when invoked, chosen by
 * dispatchIndex. The actions are: refresh playback and start a lyrics job, reset playback and then
 * require login, or toggle the companion side menu.
 */
package app.ui.content;

import app.karaoke.lambdas.PlayerViewModel;
import app.karaoke.playback.BasePlayerController;
import app.lyrics2.LyricsJob;
import app.lyrics2.LyricsRepository;

import Ia.d0_2;

import com.valmeria.karaoke.mobile.ui.player.SideMenuType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SideMenuAction implements Function0 {
    public final int dispatchIndex;
    public final PlayerViewModel viewModel;

    public SideMenuAction(PlayerViewModel playerViewModel, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.dispatchIndex) {
            case 0:
                {
                    // The controller is read from the current value of playerState's flow at call
                    // time, so it acts on whichever controller is current then.
                    PlayerViewModel viewModel = this.viewModel;
                    ((BasePlayerController) ((d0_2) viewModel.playerState.flow).getValue()).refresh();
                    // Start the lyrics job on the repository's own coroutine scope.
                    LyricsRepository lyricsRepository = viewModel.lyricsRepository;
                    LyricsJob job = new LyricsJob(lyricsRepository, null);
                    Fa.D_2.s(lyricsRepository.scope, null, job, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                // Both calls run in this order on the same view model before returning.
                this.viewModel.resetPlaybackState();
                this.viewModel.requireLogin();
                return Unit.INSTANCE;
            // Any index other than 0 and 1 toggles the COMPANION menu.
            default:
                SideMenuType type = SideMenuType.COMPANION;
                this.viewModel.toggleSideMenu(type);
                return Unit.INSTANCE;
        }
    }
}
