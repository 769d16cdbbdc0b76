/*
 * Coroutine body that reports the fixed message "Failed to load media" to the DlnaCastingPlayer it
 * captured. It carries no exception, so the message never varies. It finishes in a single step and
 * returns Unit.
 */
package app.casting.playback;

import app.utils.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FailedLoadCoroutine extends SuspendLambda implements Function2 {
    public final DlnaCastingPlayer state;

    public FailedLoadCoroutine(DlnaCastingPlayer state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope builderScope = (CoroutineScope) scope;
        // create keeps only the player and ignores the scope; the new copy then runs at once with
        // Unit as its resume value.
        return ((FailedLoadCoroutine) create((Continuation) continuation, builderScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new FailedLoadCoroutine(state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // Runs only after the resume value has passed the check above.
        state.notifyError("Failed to load media");
        return Unit.INSTANCE;
    }
}
