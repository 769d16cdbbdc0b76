// Compose runtime's updateChangedFlags (RecomposeScopeImplKt) under a readable name.
package runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeUpdater {
    private ComposeUpdater() {}

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
