// Compose runtime's collectAsState (SnapshotStateKt) under an obfuscated name: n(flow, composer)
// is StateFlow.collectAsState() with the real Composer behind the ComposerBridge.
package A0;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

import runtime.ComposerBridge;

public final class d_2 {
    private d_2() {}

    public static State n(StateFlow flow, W.o_2 composer) {
        return SnapshotStateKt.collectAsState(flow, null, ComposerBridge.real(composer), 0, 1);
    }
}
