/*
 * Suspends until cancelled, calling onChange for the state's first value and for each distinct
 * later value.
 */
package app.ui.compose2

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun stateObserverCoroutine(
    state: State<*>,
    onChange: () -> Unit
) {
    // Creates a cold flow
    val flow = snapshotFlow {
        state.value
    }

    flow.collect {
        onChange()
    }
}
