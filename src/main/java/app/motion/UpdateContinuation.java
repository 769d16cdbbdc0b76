/*
 * Lets a suspended update resume on its owning CompanionListener: invokeSuspend keeps the result,
 * sets the sign bit of label, and calls owner.update again with this continuation. The callback
 * field is not set here.
 */
package app.motion;

import kotlin.jvm.functions.Function1;

public final class UpdateContinuation extends coroutines.SuspendContinuation {
    public Function1 callback;
    public Object result;
    public final CompanionListener owner;

    public int label;

    public UpdateContinuation(CompanionListener owner, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = owner;
    }

    @Override // coroutines.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, 0.0f, null, this);
    }
}
