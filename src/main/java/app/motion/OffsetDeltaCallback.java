/*
 * Turns each incoming delta into a running offset: invoke subtracts the number from the holder's
 * value and passes the new value, boxed as a Float, to the wrapped callback. Both kind branches,
 * in the constructor and in invoke, do the same work.
 */
package app.motion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambdaHolder;
import lambdas.LambdaBase;

public final class OffsetDeltaCallback extends LambdaBase implements Function1 {
    public final int kind;
    public final ComposableLambdaHolder state;
    public final LambdaBase callback;

    public OffsetDeltaCallback(ComposableLambdaHolder state, Function1 function1, int kind) {
        super(1);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.state = state;
                // The callback must extend LambdaBase, or this cast throws ClassCastException.
                this.callback = (LambdaBase) function1;
                return;
            default:
                this.state = state;
                this.callback = (LambdaBase) function1;
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                float floatValue = ((Number) obj).floatValue();
                // The value is updated before the callback sees it. For example, value 10 and
                // delta 3 leave value 7, and the callback receives 7.0f.
                this.state.value -= floatValue;
                Float valueOf = Float.valueOf(this.state.value);
                ((Function1) this.callback).invoke(valueOf);
                return Unit.INSTANCE;
            default:
                float floatValue2 = ((Number) obj).floatValue();
                this.state.value -= floatValue2;
                Float valueOf2 = Float.valueOf(this.state.value);
                ((Function1) this.callback).invoke(valueOf2);
                return Unit.INSTANCE;
        }
    }
}
