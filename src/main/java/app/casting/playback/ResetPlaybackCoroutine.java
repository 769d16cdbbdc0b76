/*
 * Coroutine body that returns a DlnaCastingPlayer to its starting point. It zeroes the stored
 * position, drops any pending seek target, and then sets the state to FINISHED. It completes in
 * one step without suspending.
 */
package app.casting.playback;

import app.utils.ResultUtils;

import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetPlaybackCoroutine extends SuspendLambda implements Function2 {
    public final DlnaCastingPlayer state;

    public ResetPlaybackCoroutine(DlnaCastingPlayer state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope builderScope = (CoroutineScope) scope;
        // A fresh copy holding the same player is made through create and run immediately.
        return ((ResetPlaybackCoroutine) create((Continuation) continuation, builderScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ResetPlaybackCoroutine(state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // Both fields are cleared before updateState, so the player already holds position 0 and
        // no seek target by the time the FINISHED state is applied.
        state.position = 0L;
        state.seekTarget = null;
        state.updateState(CastingPlayerState.FINISHED);
        return Unit.INSTANCE;
    }
}
