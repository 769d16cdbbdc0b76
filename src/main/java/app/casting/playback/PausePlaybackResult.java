/*
 * Applies the outcome of a pause request: a true flag moves the player to PAUSED, and a false one
 * reports an error. invoke copies the block through j and runs m with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PausePlaybackResult extends f9.i implements Function2 {
    public final boolean paused;
    public final DlnaCastingPlayer player;

    public PausePlaybackResult(boolean paused, DlnaCastingPlayer player, Continuation continuation) {
        super(2, continuation);
        this.paused = paused;
        this.player = player;
    }

    @Override
    public final Object m(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        if (this.paused) {
            DlnaCastingPlayer player = this.player;
            // The state is updated before the timer is cancelled, and the timer is stopped only on
            // success.
            player.updateState(CastingPlayerState.PAUSED);
            player.cancelTimer();
        } else {
            // On failure the player's state and timer stay as they were.
            this.player.notifyError("Failed to pause playback");
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PausePlaybackResult) j((Continuation) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new PausePlaybackResult(this.paused, this.player, continuation);
    }
}
