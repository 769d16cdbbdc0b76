/*
 * Lets a suspended seek resume on its CacheReader: invokeSuspend keeps the result, sets the sign
 * bit of label, and calls owner.seek again with this continuation.
 */
package app.stream;

public final class SeekContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final CacheReader owner;

    public int label;

    public SeekContinuation(CacheReader cacheReader, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = cacheReader;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.seek(0L, this);
    }
}
