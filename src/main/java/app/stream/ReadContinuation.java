/*
 * Lets a suspended read resume on its CacheReader: invokeSuspend keeps the result, sets the sign
 * bit of label, and calls owner.read again with zero offsets and this continuation.
 */
package app.stream;

public final class ReadContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final CacheReader owner;

    public int label;

    public ReadContinuation(CacheReader cacheReader, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = cacheReader;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(0L, 0L, this);
    }
}
