/*
 * Lets a suspended fling resume: invokeSuspend keeps the result, sets the sign bit of label, and
 * calls the static CompanionListener.fling with the owner and this continuation.
 */
package app.motion;

public final class FlingContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final CompanionListener owner;

    public int label;

    public FlingContinuation(CompanionListener owner, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = owner;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CompanionListener.fling(this.owner, null, 0.0f, 0.0f, null, this);
    }
}
