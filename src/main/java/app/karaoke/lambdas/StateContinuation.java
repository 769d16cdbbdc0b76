/*
 * Keeps the resumed result and a label for StepFunction, then calls its invoke with null and
 * itself.
 */
package app.karaoke.lambdas;

// Continuation that resumes StepFunction.invoke after it suspends.
public final class StateContinuation extends f9.c_2 {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ StepFunction owner;

    public StateContinuation(StepFunction stepFunction, d9.c_2 continuation) {
        super(continuation);
        this.owner = stepFunction;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, e.g. label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
