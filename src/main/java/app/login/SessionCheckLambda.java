/*
 * Coroutine body that launches a TrialLaunchLambda in the TrialManager's scope only when the
 * manager's user has no points. When points exist nothing happens. The launch is not awaited, so
 * this body returns Unit without waiting for the trial work.
 */
package app.login;

import async.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionCheckLambda extends SuspendLambda implements Function2 {
    public final TrialManager holder;

    public SessionCheckLambda(TrialManager trialManager, Continuation continuation) {
        super(2, continuation);
        this.holder = trialManager;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        return ((SessionCheckLambda) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        return new SessionCheckLambda(this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        TrialManager trialManager = this.holder;
        // Points are checked once, at the moment the body runs; a later change does not trigger a
        // launch here.
        if (!trialManager.getUserManager().hasPoints()) {
            TrialLaunchLambda launchLambda = new TrialLaunchLambda(trialManager, null);
            // The new coroutine gets a null continuation and runs in the trial manager's own
            // scope.
            CoroutineBuilders.launch(trialManager.getScope(), null, launchLambda, 3);
        }
        return Unit.INSTANCE;
    }
}
