/*
 * Coroutine body that sends the LoadingViewModel's navigation manager to the Homepage tab screen.
 * invoke ignores its first argument, builds a fresh instance through create, and runs
 * invokeSuspend in a single pass that never suspends.
 */
package app.account;

import coroutines2.Continuation;

import intrinsics.CoroutineSingletons;

import results.ResultUtils;

import suspending.SuspendLambda;

import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateHomeSuspend extends SuspendLambda implements Function2 {
    public final LoadingViewModel viewModel;

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((NavigateHomeSuspend)this.create((Continuation)object2, object)).invokeSuspend(Unit.INSTANCE);
    }

    public NavigateHomeSuspend(final LoadingViewModel viewModel, final Continuation continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        return new NavigateHomeSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(o);
        // There is no null check here, so the view model's navigationManager must be set before
        // this runs.
        this.viewModel.navigationManager.navigateTo(StingrayKaraokeTabScreen.Homepage);
        return Unit.INSTANCE;
    }
}
