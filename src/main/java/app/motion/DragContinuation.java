/*
 * Lets a suspended drag resume on its owning CompanionListener: invokeSuspend keeps the result,
 * sets the sign bit of label, and calls owner.drag again with this continuation.
 */
package app.motion;

public final class DragContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final CompanionListener owner;

    public int label;

    public DragContinuation(CompanionListener owner, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = owner;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.drag(null, 0.0f, null, this);
    }
}
