/*
 * Creates a new IntStateHolder holding initialValue on each call, for use as a state initializer.
 * The variant field picks a switch branch, and both branches build the same kind of holder.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function0;
import runtime.IntStateHolder;

public final class StateFactory implements Function0 {

    public final int variant;

    public final int initialValue;

    /**
     * The first argument is the initial value and the second is the variant, the reverse of the
     * field order.
     */
    public StateFactory(int i, int i2) {
        this.variant = i2;
        this.initialValue = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new IntStateHolder(this.initialValue);
            default:
                return new IntStateHolder(this.initialValue);
        }
    }
}
