/*
 * Captures a modifier, two floats and two longs and, when invoked with a composer, passes them in
 * stored order to IconResources.renderGradientIcon. The flags argument is computed each time from
 * the constant 7 through W.b_2.A rather than from any stored mask, and the second invoke argument
 * is not read.
 */
package app.ui.compose2;

import icons.IconResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamsWrapper
implements Function2 {
    public final j0.r_2 $modifier;
    public final float $max;
    public final long $value;
    public final long $iconState;
    public final float $side;

    public FloatParamsWrapper(j0.r_2 modifier, float f2, long l2, long l3, float f3, int n2) {
        this.$modifier = modifier;
        this.$max = f2;
        this.$value = l2;
        this.$iconState = l3;
        this.$side = f3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        int n3 = W.b_2.A(7);
        long l3 = this.$iconState;
        float f3 = this.$side;
        IconResources.renderGradientIcon(this.$modifier, this.$max, this.$value, l3, f3, composer, n3);
        return Unit.INSTANCE;
    }
}
