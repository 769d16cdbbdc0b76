/*
 * Converts the stored long to a float on each invoke; kind picks a switch branch, but both
 * branches return the same value.
 */
package app.karaoke.lambdas;

import kotlin.jvm.functions.Function0;

// Supplies the stored long value as a Float.
public final class LongToFloatSupplier implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ long target;

    public LongToFloatSupplier(int type, long timestamp) {
        this.kind = type;
        this.target = timestamp;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Large values lose precision, e.g. 16777217 becomes 16777216.0.
                return (float) target;
            default:
                return (float) target;
        }
    }
}
