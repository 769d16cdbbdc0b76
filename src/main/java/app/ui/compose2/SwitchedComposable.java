/*
 * Draws again either the top or the bottom scaffold part with the captured modifier, enabled flag
 * and onChange. The choice depends on variant: 0 selects ScaffoldTop, and any other value selects
 * ScaffoldBottom. Each branch passes its own fixed flag value through updateChangedFlags.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifier.Modifier;
import runtime.ComposeUpdater;
import runtime.Composer;
import app.ui.compose.ScaffoldHelper;

public final class SwitchedComposable implements Function2 {

    /**
     * 0 selects ScaffoldTop; every other value selects ScaffoldBottom.
     */
    public final int variant;

    public final Modifier modifier;

    public final boolean enabled;

    public final Function1 onChange;

    /**
     * The fourth argument is not stored; only i2 sets variant.
     */
    public SwitchedComposable(Modifier modifier, boolean z, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.enabled = z;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The top path uses flag value 1.
                ScaffoldHelper.ScaffoldTop(this.modifier, this.enabled, this.onChange, composer, ComposeUpdater.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The bottom path uses flag value 7 instead of 1.
                ScaffoldHelper.ScaffoldBottom(this.modifier, this.enabled, this.onChange, composer2, ComposeUpdater.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
