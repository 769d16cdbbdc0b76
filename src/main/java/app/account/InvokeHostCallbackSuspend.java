/*
 * Coroutine body that runs the AccountSettingsViewModel's callback, if one is set, each time it is
 * invoked. invoke ignores its first argument, creates a new instance bound to the same view model
 * and continuation, and runs invokeSuspend straight through without suspending.
 */
package app.account;

import coroutines2.Continuation;

import intrinsics.CoroutineSingletons;

import results.ResultUtils;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeHostCallbackSuspend extends SuspendLambda implements Function2 {
    public final AccountSettingsViewModel viewModel;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((InvokeHostCallbackSuspend)this.create((Continuation)object2, object)).invokeSuspend(Unit.INSTANCE);
    }

    public InvokeHostCallbackSuspend(final AccountSettingsViewModel viewModel, final Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        // The incoming value is unused, so the copy carries only the view model.
        return new InvokeHostCallbackSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure passed in as the resumed result is rethrown before the callback is touched.
        ResultUtils.throwOnFailure(o);
        final Function0 callback = this.viewModel.callback;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
