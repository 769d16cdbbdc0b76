/*
 * Runs statusChangedCoroutine for each current song state, cancelling the run for a state that a
 * newer one replaces.
 */
package app.karaoke.playback

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the current status flow
 */
internal suspend fun observeStatusCoroutine(controller: BasePlayerController) {
    controller.currentSongState.collectLatest {
        statusChangedCoroutine(controller, it)
    }
}
