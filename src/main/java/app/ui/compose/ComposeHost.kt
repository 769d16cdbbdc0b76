/*
 * A single global slot: show stores the content and its dismiss callback, and dismiss clears both
 * and runs the callback once.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

/**
 * The one dialog shown over the app's screens. A view model hands it the content to show; the
 * app's root composes [dialog] while it is set, and the content dismisses itself.
 */
object ComposeHost {
    /**
     * Compose state, so composables that read it recompose when a dialog is set or cleared.
     */
    val dialog = mutableStateOf<(@Composable () -> Unit)?>(null)

    /**
     * Belongs to the content currently in dialog.
     */
    private var onDismiss: (() -> Unit)? = null

    /**
     * Replaces whatever dialog is showing.
     */
    fun show(content: @Composable () -> Unit) = show(content, null)

    /** Shows [content]; [onDismiss] runs when it is dismissed. */
    fun show(content: @Composable () -> Unit, onDismiss: (() -> Unit)?) {
        // A new show replaces the previous callback without running it.
        this.onDismiss = onDismiss
        dialog.value = content
    }

    fun dismiss() {
        dialog.value = null
        // The field is cleared before the captured callback runs. It therefore runs once, and a
        // show called from inside it keeps its own callback.
        onDismiss?.also { onDismiss = null }?.invoke()
    }
}
