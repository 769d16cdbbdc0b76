// Stand-in name: kotlin.coroutines.jvm.internal.ContinuationImpl (public in bytecode), the saved state of a
// suspended call.
package suspending;

import kotlin.coroutines.Continuation;

public abstract class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendContinuation(Continuation completion) {
        super(completion);
    }
}
