// Stand-in name: kotlin.coroutines.jvm.internal.ContinuationImpl under a second invented package; the
// same as suspending.SuspendContinuation.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class SuspendContinuation extends suspending.SuspendContinuation {
    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
