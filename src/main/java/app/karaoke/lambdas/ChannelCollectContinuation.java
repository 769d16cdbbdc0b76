/*
 * Resume record for a StepFunction: invokeSuspend stores the incoming result, sets the sign bit of
 * labelBits and calls the owner again, passing null and itself.
 */
package app.karaoke.lambdas;

public final class ChannelCollectContinuation extends suspending.SuspendContinuation {
    public final StepFunction owner;
    public Object result;
    public int labelBits;

    public ChannelCollectContinuation(StepFunction owner, coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
