/*
 * Emits a gap of the stored dp size into the composition each time it is invoked with a Composer.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DimensionLambda implements Function2 {
    public final float dp;

    // The flags argument is not stored.
    public DimensionLambda(int flags, float dp) {
        this.dp = dp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
                // The flags passed on are always updateChangedFlags(1), whatever value was given
                // to the constructor.
                int changed = runtime.ComposeUpdater.updateChangedFlags(1);
                widgets.ComposeStub.gap(dp, composer, changed);
                return Unit.INSTANCE;

    }
}
