// Stand-in name: kotlin.coroutines.jvm.internal.SuspendLambda under a second invented package; the same
// as suspending.SuspendLambda.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends suspending.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
