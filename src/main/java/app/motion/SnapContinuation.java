/*
 * Lets a suspended animateTo resume: invokeSuspend keeps the result, sets the sign bit of label,
 * and calls BooleanFunctionReference.animateTo again with this continuation, passing zero and null
 * for the other arguments. The start, velocity, callback and state fields are not set here.
 */
package app.motion;

import animation.ReloadFunctionReference;

import lambdas.ComposableLambdaHolder;

public final class SnapContinuation extends coroutines.SuspendContinuation {
    public float start;
    public float velocity;
    public ReloadFunctionReference callback;
    public ComposableLambdaHolder state;

    public Object result;

    public int label;

    public SnapContinuation(coroutines2.Continuation coroutine) {
        super(coroutine);
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BooleanFunctionReference.animateTo(null, 0.0f, 0.0f, null, null, null, this);
    }
}
