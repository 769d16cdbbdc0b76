/*
 * Suspending action that passes its stored from and to Tracks to the controller's transfer call.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope

class TransferLambda(
    private val state: PlaybackController,
    private val from: Track,
    private val to: Track
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.transfer(from, to)
    }
}
