/*
 * Flow over a Dispatcher upstream that wraps each downstream collector in a new StepFunction whose
 * variant depends on kind: 0 gives variant 0, 1 gives 3, 2 gives 8, and any other value gives 9.
 */
package app.karaoke.lambdas;

import intrinsics.CoroutineSingletons;

public final class SourceFlowCollector implements flow.CacheDao {
    public final int kind;
    public final flow.Dispatcher upstream;

    public SourceFlowCollector(flow.Dispatcher upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    /**
     * Every call builds its own StepFunction, so separate collections share no step object; kind
     * is final, so the chosen variant never changes for an instance.
     */
    @Override
    public final Object collect(flow.ActionScope collector, coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                StepFunction step = new StepFunction(collector, 0);
                // Reports whatever upstream collect returns.
                return this.upstream.collect(step, continuation);
            case 1:
                step = new StepFunction(collector, 3);
                return this.upstream.collect(step, continuation);
            case 2:
                step = new StepFunction(collector, 8);
                return this.upstream.collect(step, continuation);
            default:
                step = new StepFunction(collector, 9);
                return this.upstream.collect(step, continuation);
        }
    }
}
