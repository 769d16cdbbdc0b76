// Stand-in name: kotlin.coroutines.jvm.internal.SuspendLambda, whose create the decompiled lambdas write
// completion first. It is Kotlin's own SuspendLambda over again (a ContinuationImpl with an arity that is a
// SuspendFunction), not a subclass of it: the lambdas implement the raw Function2, which javac will not
// join to that class's Function<Object>. kotlin's create(value, completion) hands on to the lambda's.
package suspending;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;

/**
 * Unlike Kotlin's SuspendLambda, this class does not override toString to render the lambda when
 * it has no completion.
 */
public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase, SuspendFunction {
    private final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /** Overridden by the lambdas that can be started; the rest refuse, as kotlin's own create does. */
    public Continuation create(Continuation completion, Object value) {
        return super.create(value, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
