/*
 * Suspend lambda that reloads a privacy-policy view model once. invoke builds a fresh instance
 * through create, bound to the given continuation, and runs its body at once with Unit. The body
 * rethrows a failed result; otherwise it calls reload(false) without suspending and returns Unit.
 */
package app.account.settings;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.ResultUtils;

public final class PauseCoroutine extends continuations.SuspendLambda implements Function2 {
    public final legal.PrivacyPolicyViewModel viewModel;

    public PauseCoroutine(legal.PrivacyPolicyViewModel privacyPolicyViewModel, coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = privacyPolicyViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawScope, Object rawContinuation) {
        // The argument order is swapped: invoke receives the scope first, while create expects the
        // continuation first.
        Object coroutine = create((coroutines.Continuation) rawContinuation, (scopes.CoroutineScope) rawScope);
        Unit unit = Unit.INSTANCE;
        ((PauseCoroutine) coroutine).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object value) {
        return new PauseCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, its exception is rethrown here, so reload runs
        // only on success.
        ResultUtils.throwOnFailure(result);
        this.viewModel.reload(false);
        return Unit.INSTANCE;
    }
}
