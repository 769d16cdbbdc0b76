/*
 * Holds one process-wide flag for whether an overlay is showing; any caller can set it, and
 * dismissOverlay clears it.
 */
package app.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether an overlay is shown over the current screen; the player dismisses it when it asks for a
 * login or a subscription.
 */
object OverlayState {
    val isVisible = MutableStateFlow(false)

    fun dismissOverlay() {
        isVisible.value = false
    }
}
