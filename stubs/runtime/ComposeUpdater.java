// Compose runtime's top-level functions under a readable name: updateChangedFlags
// (RecomposeScopeImplKt) and mutableStateOf, as W.b_2 has them.
package runtime;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeUpdater {
    private ComposeUpdater() {}

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf(value) */
    public static MutableStateHolder mutableStateOf(Object value) {
        return new MutableStateHolder(value);
    }
}
