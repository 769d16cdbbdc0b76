/*
 * Holds the state of a player view and forwards it to DialogKt.showPlayerDialog when invoked with
 * a W.o_2 instance. That state is a title, a subtitle, a PlayerStatus, an image URL, a playing
 * flag, a progress value, seek and controls flags, and four playback callbacks.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import dialogs.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLambda implements Function2 {
    public final j0.r_2 modifier;
    public final String title;
    public final String subtitle;
    public final PlayerStatus status;
    public final String imageUrl;
    public final boolean isPlaying;
    /**
     * Passed through unchanged; no range is checked or clamped here.
     */
    public final float progress;
    public final boolean enabledSeek;
    public final boolean showControls;
    /**
     * The four callbacks reach the call in play, pause, next, previous order after showControls. A
     * swapped pair would still compile, since all four are Function0.
     */
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onNext;
    public final Function0 onPrevious;

    public PlayerControlsLambda(j0.r_2 modifier, String title, String subtitle, PlayerStatus status, String imageUrl, boolean isPlaying, float progress, boolean enabledSeek, boolean showControls, Function0 onPlay, Function0 onPause, Function0 onNext, Function0 onPrevious, int i) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.imageUrl = imageUrl;
        this.isPlaying = isPlaying;
        this.progress = progress;
        this.enabledSeek = enabledSeek;
        this.showControls = showControls;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // No changed bits are stored, so the last argument always comes from the constant 7 and
        // does not depend on the second invoke argument.
        int mask = W.b_2.A(7);
        j0.r_2 modifier = this.modifier;
        Function0 onNext = this.onNext;
        Function0 onPrevious = this.onPrevious;
        DialogKt.showPlayerDialog(modifier, title, subtitle, status, imageUrl, isPlaying, progress, enabledSeek, showControls, onPlay, onPause, onNext, onPrevious, composer, mask);
        return Unit.INSTANCE;
    }
}
