/*
 * Coroutine body that takes a Boolean argument and, when run, starts a subscription refresh in the
 * SubscriptionManager's own scope. invoke checks the argument is a non-null Boolean before
 * creating a fresh instance for the completion and running it with Unit.
 */
package app.login;

import async.CoroutineBuilders;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoRefreshLambda extends SuspendLambda implements Function2 {
    public final SubscriptionManager model;

    public AutoRefreshLambda(SubscriptionManager subscriptionManager, Continuation continuation) {
        super(2, continuation);
        this.model = subscriptionManager;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        ((Boolean) arg).getClass();
        // A null argument throws in the getClass call above, so only a non-null Boolean reaches
        // create.
        return ((AutoRefreshLambda) create((Continuation) completion, (Boolean) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        return new AutoRefreshLambda(this.model, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        SubscriptionManager subscriptionManager = this.model;
        subscriptionManager.getClass();
        SubscriptionRefreshLambda refreshLambda = new SubscriptionRefreshLambda(subscriptionManager, null);
        // The refresh is launched as its own job in the manager's scope rather than awaited, so
        // this body returns Unit without waiting for the refresh to finish.
        CoroutineBuilders.launch(subscriptionManager.scope, null, refreshLambda, 3);
        return Unit.INSTANCE;
    }
}
