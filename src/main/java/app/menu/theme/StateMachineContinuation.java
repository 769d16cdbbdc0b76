/*
 * Holds the resume state for a suspending call into ProgressRenderer.awaitResult. When resumed, it
 * stores the result, sets the top bit of state and passes itself back into awaitResult with a null
 * first argument.
 */
package app.menu.theme;

import pointer.CastingPlayerController;
import coroutine.Continuation;
import suspending.SuspendContinuation;
import progress.ProgressRenderer;

public final class StateMachineContinuation extends SuspendContinuation {
    public CastingPlayerController label;
    public Object result;
    public int state;

    public StateMachineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // suspending.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        // The result must be stored before re-entry, because awaitResult receives only this
        // continuation.
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspending call.
        this.state |= Integer.MIN_VALUE;
        return ProgressRenderer.awaitResult(null, this);
    }
}
