/*
 * A coroutine body that sets a TermsViewModel's loading flag to false. invoke makes a new instance
 * via create, bound to the same view model and the passed continuation, then calls invokeSuspend
 * with Unit. Nothing in the body suspends.
 */
package app.ui.account;

import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.errors.CoroutineScope;
import app.result.ResultUtils;

import coroutines2.Continuation;

import legal.TermsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideOverlayCoroutine extends SuspendLambda implements Function2 {

    public final TermsViewModel state;

    public HideOverlayCoroutine(TermsViewModel state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The casts require a CoroutineScope first and a Continuation second. Otherwise they throw
        // ClassCastException.
        return ((HideOverlayCoroutine) create((Continuation) o2, (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new HideOverlayCoroutine(state, completion);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is run through throwOnFailure ahead of the state change.
        ResultUtils.throwOnFailure(o);
        state.setLoading(false);
        return Unit.INSTANCE;
    }
}
