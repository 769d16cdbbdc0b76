/*
 * Keeps the result and label of a suspended StepFunction call; invokeSuspend saves the result,
 * marks label and calls the owner's invoke again with itself.
 */
package app.ui.compose3;

import app.karaoke.lambdas.StepFunction;

import continuation.SuspendContinuation;

import coroutines2.Continuation;

// Continuation used when StepFunction's invoke suspends.
public final class MeasureContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final StepFunction owner;

    public MeasureContinuation(StepFunction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so the lower bits survive; label 5 becomes -2147483643.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
