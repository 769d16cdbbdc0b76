/*
 * Adapts a fixed set of constructor arguments to a two-argument call: invoke takes the composer as
 * its first argument and forwards it, with the stored values and its own flags, to Q4.d_2.r.
 */
package app.ui.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final String label;
    public final j0.r_2 modifier;
    public final boolean selected;
    public final Function0 onClick;

    public ContentRenderer(j0.r_2 modifier, int flags, String label, boolean enabled, boolean selected, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.flags = flags;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.o_2 composer = (W.o_2) obj;
        ((Number) obj2).getClass();
        int changedFlags = W.b_2.A(7);
        Q4.d_2.r(this.flags, changedFlags, composer, this.modifier, this.label, this.onClick, this.enabled, this.selected);
        return Unit.INSTANCE;
    }
}
