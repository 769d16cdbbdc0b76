/*
 * Coroutine body that takes a boolean and, when it is true, runs the AccountSettingsViewModel's
 * pending navigation action if one is set. invoke builds a fresh instance through create, which
 * copies the boolean argument into flag, then runs invokeSuspend once. Nothing in it suspends, so
 * each call returns Unit.
 */
package app.account;

import coroutines2.Continuation;

import intrinsics.CoroutineSingletons;

import app.ui.navigation.QueueRepository;

import results.ResultUtils;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagCallbackSuspend extends SuspendLambda implements Function2 {
    public boolean flag;
    public final AccountSettingsViewModel viewModel;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FlagCallbackSuspend)this.create((Continuation)object2, object)).invokeSuspend(Unit.INSTANCE);
    }

    public FlagCallbackSuspend(final AccountSettingsViewModel accountSettingsViewModel, final Continuation continuation) {
        this.viewModel = accountSettingsViewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        final FlagCallbackSuspend flagCallbackSuspend = new FlagCallbackSuspend(this.viewModel, continuation);
        // The first argument must be a Boolean, because unboxing a null or a value of another type
        // throws here.
        flagCallbackSuspend.flag = (Boolean) o;
        return flagCallbackSuspend;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(o);
        if (this.flag) {
            final QueueRepository pendingNavigation = this.viewModel.pendingNavigation;
            // A null pending action means nothing is queued, so a true flag then does nothing.
            if (pendingNavigation != null) {
                pendingNavigation.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
