/*
 * Lets a suspended readLength resume on its NestedRangeSource: invokeSuspend keeps the result,
 * sets the sign bit of label, and calls owner.readLength again with this continuation. The source
 * and offset fields are not set here.
 */
package app.stream;

public final class ReadRangeContinuation extends coroutines.SuspendContinuation {
    public NestedRangeSource source;
    public long offset;
    public Object result;
    public final NestedRangeSource owner;

    public int label;

    public ReadRangeContinuation(NestedRangeSource rangeSource, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = rangeSource;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readLength(0L, this);
    }
}
