/*
 * Continuation frame for a StepFunction's suspending invoke. Resuming saves the value in result,
 * flags label with Integer.MIN_VALUE, and calls owner.invoke again with a null first argument and
 * this frame as the continuation.
 */
package app.casting.playback;

import app.karaoke.lambdas.StepFunction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapperContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepFunction owner;

    public WrapperContinuation(StepFunction stepFunction, Continuation continuation) {
        super(continuation);
        this.owner = stepFunction;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
