/*
 * Lets a suspended animate call resume. invokeSuspend stores the resumed result, sets the sign bit
 * of label, and calls BooleanFunctionReference.animate again with this continuation, passing null
 * and zero for the other arguments. The callback, velocity and state fields are not set here.
 */
package app.motion;

import animation.ReloadFunctionReference;

import coroutines2.Continuation;

import lambdas.ComposableLambdaHolder;

public final class AnimateContinuation extends coroutines.SuspendContinuation {
    public ReloadFunctionReference callback;
    public float velocity;
    public ComposableLambdaHolder state;
    public Object result;

    public int label;

    public AnimateContinuation(Continuation coroutine) {
        super(coroutine);
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BooleanFunctionReference.animate(null, 0.0f, null, null, null, this);
    }
}
