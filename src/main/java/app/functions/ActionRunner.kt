/*
 * Reads the scroll state's current value into a new Request and passes it, with the gesture
 * target, to the label function.
 */
package app.functions

import app.geometry.Request
import app.media.ScrollState
import app.ui.compose.ComposableFunction
import kotlinx.coroutines.CoroutineScope

class ActionRunner(
    val label: ComposableFunction,
    val target: GestureScope,
    val state: ScrollState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val request = Request(state.value)
        label(target, request)
    }
}
