/*
 * Coroutine body that reports a media-load failure to a DlnaCastingPlayer, including the message
 * of the exception it captured. It runs in one step and returns Unit without suspending. invoke
 * builds a fresh copy through create and runs that copy's body immediately, with Unit as the
 * resume value.
 */
package app.casting.playback;

import app.utils.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorLoadCoroutine extends SuspendLambda implements Function2 {
    public final DlnaCastingPlayer state;
    public final Exception error;

    public ErrorLoadCoroutine(DlnaCastingPlayer state, Exception error, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.error = error;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope builderScope = (CoroutineScope) scope;
        // The scope is only cast; create ignores it and copies the captured player and error into
        // a new instance bound to the given continuation.
        return ((ErrorLoadCoroutine) create((Continuation) continuation, builderScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ErrorLoadCoroutine(state, error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked before the player is touched, as in the other coroutine
        // bodies here.
        ResultUtils.throwOnFailure(result);
        // A message of "timeout" gives "Error loading media: timeout"; a null message is
        // concatenated as "Error loading media: null".
        String errorType = "Error loading media: " + error.getMessage();
        state.notifyError(errorType);
        return Unit.INSTANCE;
    }
}
