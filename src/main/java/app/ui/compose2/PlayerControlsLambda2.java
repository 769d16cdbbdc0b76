/*
 * Captures the full argument set for StringResources.showPlayerPanel, including progress, the
 * state flags, the player status and five control callbacks. It replays that call with the
 * Composer from the first invoke argument.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.player.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLambda2 implements Function2 {
    public final Modifier modifier;
    public final float progress;
    public final boolean isLoading;
    public final boolean isMuted;
    public final int index;
    public final boolean isPlaying;
    public final com.valmeria.karaoke.mobile.player.PlayerStatus status;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function0 onPause;
    public final kotlin.jvm.functions.Function0 onStop;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onPrevious;
    public final boolean isVisible;

    /**
     * Argument mapping: f is progress and i is index. The booleans z to z4 become isLoading,
     * isPlaying, isMuted and isVisible. function0 to function05 become onPlay, onPause, onStop,
     * onNext and onPrevious, in that order.
     */
    public PlayerControlsLambda2(float f, int i, int i2, PlayerStatus playerStatus, Modifier modifier, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z, boolean z2, boolean z3, boolean z4) {
        this.modifier = modifier;
        this.progress = f;
        this.isLoading = z;
        this.isPlaying = z2;
        this.index = i;
        this.status = playerStatus;
        this.isMuted = z3;
        this.isVisible = z4;
        this.onPlay = function0;
        this.onPause = function02;
        this.onStop = function03;
        this.onNext = function04;
        this.onPrevious = function05;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments go in the same order the constructor stores them, and the flags are always
        // updateChangedFlags(1).
        StringResources.showPlayerPanel(this.modifier, this.progress, this.isLoading, this.isPlaying, this.index, this.status, this.isMuted, this.isVisible, this.onPlay, this.onPause, this.onStop, this.onNext, this.onPrevious, (Composer) obj, ComposeUpdater.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
