// Compose's restart scope (androidx.compose.runtime.ScopeUpdateScope) as the project's lambdas see
// it after endRestartGroup: they store the block that redraws them in d, block or updateScope (the
// names the obfuscated and the readable code use); the real scope runs it with a ComposerBridge.
package runtime;

import kotlin.jvm.functions.Function2;

/**
 * Plain fields, not Compose's updateScope(block) method; stored() prefers d, then block.
 */
public final class RecomposeScope {
    public Function2 d;
    public Function2 block;
    public Function2 updateScope;

    /** The block stored under whichever name, or null. */
    Function2 stored() {
        return d != null ? d : block != null ? block : updateScope;
    }
}
