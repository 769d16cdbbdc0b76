/*
 * Wraps a delegate Flow so that collecting it collects the delegate through a StepFunction built
 * around the downstream collector. The index fixed at construction picks which integer code that
 * StepFunction receives. collect hands the wrapped collector to the delegate, passes a suspension
 * marker straight back, and otherwise reports completion as Unit. No field changes after
 * construction, so one instance can be collected any number of times.
 */
package app.casting.playback;

import app.karaoke.lambdas.StepFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CastingStateMapper implements Flow {

    /**
     * Selector read on each collect; values 0 through 8 pick their own code, and any other value,
     * including negatives, takes the default code 23.
     */
    public final int index;
    /**
     * Upstream flow that is actually collected; this class only swaps in the wrapping collector.
     */
    public final Flow delegate;

    public CastingStateMapper(Flow delegate, int index) {
        this.index = index;
        this.delegate = delegate;
    }

    // Each index wraps the downstream collector with a different step variant.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        // The codes are not contiguous: index 2 gives 12 but index 3 gives 14, and index 4 jumps
        // to 18, so 13 and 15 to 17 are never produced here.
        switch (index) {
            case 0: {
                StepFunction callback = new StepFunction(collector, 10);
                result = delegate.collect(callback, continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too; any
                // other return means the delegate finished collecting and is normalised to
                // Unit.INSTANCE.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                StepFunction callback = new StepFunction(collector, 11);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                StepFunction callback = new StepFunction(collector, 12);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                StepFunction callback = new StepFunction(collector, 14);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                StepFunction callback = new StepFunction(collector, 18);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                StepFunction callback = new StepFunction(collector, 19);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                StepFunction callback = new StepFunction(collector, 20);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                StepFunction callback = new StepFunction(collector, 21);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                StepFunction callback = new StepFunction(collector, 22);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Reached for any index outside 0 to 8, for example -1 or 9, both giving code 23.
            default: {
                StepFunction callback = new StepFunction(collector, 23);
                result = delegate.collect(callback, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
