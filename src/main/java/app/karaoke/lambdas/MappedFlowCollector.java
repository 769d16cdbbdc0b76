/*
 * Flow over a ReadonlyStateFlow that wraps each downstream collector in a new StepFunction, with
 * kind picking the variant: 0 gives 1, 1 gives 2, and any other value gives 6.
 */
package app.karaoke.lambdas;

import intrinsics.CoroutineSingletons;

public final class MappedFlowCollector implements flow.CacheDao {
    public final int kind;
    public final flow.ReadonlyStateFlow upstream;

    public MappedFlowCollector(flow.ReadonlyStateFlow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(flow.ActionScope collector, coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                StepFunction step = new StepFunction(collector, 1);
                // Whatever upstream collect returns is dropped, and COROUTINE_SUSPENDED is
                // reported in every branch, whereas SourceFlowCollector passes the upstream result
                // through.
                this.upstream.collect(step, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                step = new StepFunction(collector, 2);
                this.upstream.collect(step, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                step = new StepFunction(collector, 6);
                this.upstream.collect(step, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
