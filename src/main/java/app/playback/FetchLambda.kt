/*
 * Collects a TransformedFlow over the controller's source, discarding every emitted value and
 * suspending until that flow completes.
 */
package app.playback

import flows.TransformedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class FetchLambda(private val state: PlaybackController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransformedFlow(state.source, 1).collect()
    }
}
