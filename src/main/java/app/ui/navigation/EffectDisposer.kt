/*
 * A DisposableEffectResult whose dispose acts by kind; only kind 10 does anything, and every other
 * kind disposes with no effect.
 */
package app.ui.navigation

import androidx.compose.runtime.DisposableEffectResult
import login.LoginController

/** What a disposable effect undoes when it leaves the composition, by kind. */
class EffectDisposer(val kind: Int, val target: Any?, val extra: Any?) : DisposableEffectResult {
    /**
     * For kind 10, target must be a LoginController, or the cast throws ClassCastException.
     */
    override fun dispose() {
        // Kind 10: the login screen's social login callback is unregistered.
        if (kind == 10) {
            (target as LoginController).unregisterCallback(extra)
        }
    }
}
