/*
 * Suspend lambda bound to a terms view model, whose body calls reload(false) once. invoke creates
 * a new instance with the given continuation via create and runs it straight away with Unit as the
 * resume value. The body never suspends, so invoke returns Unit once reload has returned.
 */
package app.account.settings;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.ResultUtils;

public final class StopCoroutine extends continuations.SuspendLambda implements Function2 {
    public final legal.TermsViewModel viewModel;

    public StopCoroutine(legal.TermsViewModel termsViewModel, coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = termsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawScope, Object rawContinuation) {
        Object coroutine = create((coroutines.Continuation) rawContinuation, (scopes.CoroutineScope) rawScope);
        Unit unit = Unit.INSTANCE;
        ((StopCoroutine) coroutine).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object value) {
        // Each call to create yields a separate instance that shares only the view-model
        // reference, so separate launches keep separate coroutine state.
        return new StopCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and reload is skipped.
        ResultUtils.throwOnFailure(result);
        this.viewModel.reload(false);
        return Unit.INSTANCE;
    }
}
