/*
 * Captures a modifier, a long icon value and two masks and, when invoked with a composer, calls
 * IconResources.renderIcon. $$changed gets bit 0 set and passes through W.b_2.A, while $$default
 * is passed unchanged as the final argument.
 */
package app.ui.compose2;

import icons.IconResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierWrapper
implements Function2 {
    public final j0.r_2 $modifier;
    public final long $icon;
    public final int $$changed;
    public final int $$default;

    public ModifierWrapper(j0.r_2 modifier, long l2, int n2, int n3) {
        this.$modifier = modifier;
        this.$icon = l2;
        this.$$changed = n2;
        this.$$default = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        int n4 = W.b_2.A(this.$$changed | 1);
        long l2 = this.$icon;
        int n5 = this.$$default;
        IconResources.renderIcon(this.$modifier, l2, composer, n4, n5);
        return Unit.INSTANCE;
    }
}
