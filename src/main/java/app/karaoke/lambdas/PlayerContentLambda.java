/*
 * Composable Function2 that renders ComposeStub.playerMenu with the captured navigation
 * controller, player status and four callbacks, using the composer it is invoked with.
 */
package app.karaoke.lambdas;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.NavigationController;

import runtime.ChangedFlags;
import runtime.Composer;

import screens.ComposeStub;

public final class PlayerContentLambda implements Function2 {
    public final NavigationController state;
    public final PlayerStatus playerStatus;
    public final Function0 onDismiss;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onNext;

    public PlayerContentLambda(NavigationController state, PlayerStatus playerStatus, Function0 onDismiss, Function0 onPlay, Function0 onPause, Function0 onNext, int i) {
        this.state = state;
        this.playerStatus = playerStatus;
        this.onDismiss = onDismiss;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // The changed mask is always ChangedFlags.update(1), whatever $changed holds, so the
        // caller's change bits never reach playerMenu.
        int changed = ChangedFlags.update(1);
        NavigationController state = this.state;
        Function0 onPause = this.onPause;
        Function0 onNext = this.onNext;
        PlayerStatus playerStatus = this.playerStatus;
        Function0 onDismiss = this.onDismiss;
        Function0 onPlay = this.onPlay;
        // Arguments go in constructor order: state, status, onDismiss, onPlay, onPause, onNext,
        // then the composer and the mask.
        ComposeStub.playerMenu(state, playerStatus, onDismiss, onPlay, onPause, onNext, composer, changed);
        // Unit is returned because Function2 must yield an Object.
        return Unit.INSTANCE;
    }
}
