/*
 * Lets a suspended copyRange resume on owner2: invokeSuspend keeps the result, sets the sign bit
 * of label, and calls copyRange again with zero offsets and this continuation. The owner,
 * startOffset and endOffset fields are not set here.
 */
package app.stream;

public final class TransferContinuation extends coroutines.SuspendContinuation {
    public long startOffset;
    public long endOffset;

    public Object result;
    public NestedRangeSource owner;
    public final NestedRangeSource owner2;

    public int label;

    public TransferContinuation(NestedRangeSource rangeSource, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner2 = rangeSource;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.copyRange(0L, 0L, this);
    }
}
