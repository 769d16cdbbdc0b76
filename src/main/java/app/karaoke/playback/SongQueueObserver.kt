/*
 * Forwards each play request from the controller's song queue to playVideosAt; collectLatest
 * cancels a running call when a newer request arrives.
 */
package app.karaoke.playback

import kotlinx.coroutines.flow.collectLatest

class SongQueueObserver(
    private val playerManager: BasePlayerController
) {

    suspend fun observe() {
        playerManager.songQueue.playRequests.collectLatest { (update, resetPlayer) ->
            playerManager.playVideosAt(
                update.index,
                update.song?.videos ?: emptyList(),
                resetPlayer
            )
        }
    }
}
