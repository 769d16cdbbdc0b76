/*
 * Runs as the per-frame step of a scroll animation toward a target offset. Each call reads the
 * animation's current value, takes the change since the previous frame from the holder's running
 * value, passes that delta on, and cancels the animation when it should stop. Kind 0 sends deltas
 * through dispatchDelta and stops once the value's magnitude reaches the target's. Kind 1 scrolls
 * the ScrollScope directly, reports the consumed amount to its callback, and stops when scrolling
 * falls short or the coerced value differs from the raw one.
 */
package app.motion;

import animation.AnimationScope;

import app.functions.ScrollScope;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambdaHolder;
import lambdas.LambdaBase;

public final class ScrollDeltaAction extends LambdaBase implements Function1 {
    public final int kind;
    public final float target;

    public final ComposableLambdaHolder state;
    public final ScrollScope controller;

    public final LambdaBase callback;

    public ScrollDeltaAction(float f, ComposableLambdaHolder state, ScrollScope controller, OffsetDeltaCallback offsetDeltaCallback) {
        super(1);
        this.kind = 0;
        this.target = f;
        this.state = state;
        this.controller = controller;
        this.callback = offsetDeltaCallback;
    }

    public ScrollDeltaAction(float f, ComposableLambdaHolder state, ScrollScope controller, Function1 function1) {
        super(1);
        this.kind = 1;
        this.target = f;
        this.state = state;
        this.controller = controller;
        this.callback = (LambdaBase) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AnimationScope scope = (AnimationScope) obj;
                float abs = Math.abs(((Number) scope.valueState.getValue()).floatValue());
                float f = this.target;
                ComposableLambdaHolder holder = this.state;
                OffsetDeltaCallback deltaCallback = (OffsetDeltaCallback) this.callback;
                ScrollScope scrollScope = this.controller;
                // Only magnitudes are compared, so with a target of 100 a value of 104 or -104
                // both count as reached.
                if (abs >= Math.abs(f)) {
                    // the target was reached: deliver the remaining delta and stop
                    float n = BooleanFunctionReference.coerceToTarget(((Number) scope.valueState.getValue()).floatValue(), f);
                    BooleanFunctionReference.dispatchDelta(scope, scrollScope, deltaCallback, n - holder.value);
                    scope.cancelAnimation();
                    // The holder keeps the coerced value rather than the raw one, so any later
                    // delta is measured from it.
                    holder.value = n;
                } else {
                    // For example, with holder 30 and value 42, a delta of 12 is dispatched and
                    // the holder becomes 42.
                    BooleanFunctionReference.dispatchDelta(scope, scrollScope, deltaCallback, ((Number) scope.valueState.getValue()).floatValue() - holder.value);
                    holder.value = ((Number) scope.valueState.getValue()).floatValue();
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimationScope scope = (AnimationScope) obj;
                float n = BooleanFunctionReference.coerceToTarget(((Number) scope.valueState.getValue()).floatValue(), this.target);
                ComposableLambdaHolder holder = this.state;
                float e = n - holder.value;
                float consumed;
                try {
                    consumed = this.controller.scrollBy(e);
                } catch (CancellationException e1) {
                    scope.cancelAnimation();
                    consumed = 0.0f;
                }
                Float f2 = Float.valueOf(consumed);
                ((Function1) this.callback).invoke(f2);
                // stop when the delta was not fully consumed or the target was clamped
                if (Math.abs(e - consumed) > 0.5f || n != ((Number) scope.valueState.getValue()).floatValue()) {
                    scope.cancelAnimation();
                }
                // The holder advances only by what was consumed. For example, holder 50, n 60 and
                // consumed 7 leave 57, and since 10 - 7 = 3 exceeds 0.5 the animation was
                // cancelled.
                holder.value += consumed;
                return Unit.INSTANCE;
            }
        }
    }
}
