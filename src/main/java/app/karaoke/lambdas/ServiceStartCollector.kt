/*
 * Resets view-model state on each uiState emission, cancelling a still-suspended reset when newer
 * state arrives.
 */
package app.karaoke.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectServiceStart(
    playerViewModel: PlayerViewModel,
    coroutineScope: CoroutineScope
) {
    playerViewModel.uiState.collectLatest {
        playerViewModel.resetState()
    }
}
