/*
 * Suspends while collecting the availability manager's state into a PlayerEventHandler built with
 * the view model and 0.
 */
package app.karaoke.lambdas

import kotlinx.coroutines.CoroutineScope

internal suspend fun collectAvailability(
    playerViewModel: PlayerViewModel,
    coroutineScope: CoroutineScope
) {
    playerViewModel.availabilityManager.state.collect(PlayerEventHandler(playerViewModel, 0))
}
