/*
 * The body of a suspend lambda taking a CoroutineScope, written as a state machine. invoke builds
 * a fresh instance bound to the given continuation and starts it. invokeSuspend has two states,
 * and label records whether the TrialExpiryCheck call has already been issued.
 */
package app.login;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import results.ResultUtils;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs the trial check (TrialExpiryCheck) for the trial manager; SessionCheckLambda launches it
 * when the user has no points.
 */
public final class TrialLaunchLambda extends SuspendLambda implements Function2 {
    public int label;
    public final TrialManager holder;

    public TrialLaunchLambda(TrialManager trialManager, Continuation continuation) {
        // Arity 2: the scope argument and the completion continuation.
        super(2, continuation);
        this.holder = trialManager;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        // Each invoke runs a new instance obtained from create, so label always starts at 0 there.
        // The receiving instance's own label is never advanced by invoke.
        return ((TrialLaunchLambda) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        // The scope argument is not kept; only the manager is carried over.
        return new TrialLaunchLambda(this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // A failed result is rethrown before any work.
                ResultUtils.throwOnFailure(result);
                // Set before the call, so a resume after suspension enters case 1 and does not
                // rerun the check.
                this.label = 1;
                // The check suspends while the trial is fetched; it resumes this lambda at label 1.
                if (new TrialExpiryCheck(this.holder).invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume the check's outcome is only tested for failure. Its value is dropped
                // and Unit is returned.
                ResultUtils.throwOnFailure(result);
                break;
            default:
                // Any other label means the body was resumed without having been started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
