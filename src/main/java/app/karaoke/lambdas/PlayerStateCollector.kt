package app.karaoke.lambdas

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest

// Follows the active player and resets the progress whenever its song changes
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun collectPlayerState(viewModel: PlayerViewModel) {
    // flatMapLatest drops the old player's song flow once the player switches. Every emission,
    // including the first, triggers a reset.
    viewModel.playerManagerFlow
        .flatMapLatest { player -> player.currentSongFlow }
        .collect { viewModel.playerProgressManager.reset() }
}
