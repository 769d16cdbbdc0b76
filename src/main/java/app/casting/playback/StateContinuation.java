/*
 * Continuation frame for a StepFunction's suspending invoke. On resume it stores the value, sets
 * the sign bit of label to mark a resumption, and re-enters owner.invoke with a null first
 * argument and itself as the continuation.
 */
package app.casting.playback;

import app.karaoke.lambdas.StepFunction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepFunction owner;

    public StateContinuation(StepFunction function, Continuation subscriber) {
        super(subscriber);
        owner = function;
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        result = scope;
        label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
