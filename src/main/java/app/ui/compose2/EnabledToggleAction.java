/*
 * Zero-argument callback that calls ComposeHost.renderToggle with null for the first two
 * arguments, the stored enabled flag, the shared ComposableLambdaCacheF.cachedLambda and the
 * constant 7, then returns Unit.INSTANCE.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import toggles.ComposeHost;

public final class EnabledToggleAction
implements Function0 {
    public final boolean $enabled;

    public EnabledToggleAction(boolean bl2) {
        this.$enabled = bl2;
    }

    @Override
    public final Object invoke() {
        e0.c_2 composableLambda = ComposableLambdaCacheF.cachedLambda;
        ComposeHost.renderToggle(null, null, this.$enabled, composableLambda, 7);
        return Unit.INSTANCE;
    }
}
