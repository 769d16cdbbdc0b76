/*
 * Loads a queued song onto the active casting session. Videos come from the queue's stored song
 * when one is found, and otherwise from the item itself. A video is picked for the current
 * background type and sent with the title, artist, play state and start position. After loading,
 * the pending fields tell the controller that a song change is in progress and that no seek is
 * queued.
 */
package app.karaoke.playback

import app.casting.CastingMediaInfo
import com.valmeria.karaoke.mobile.player.PlayerStatus

internal class LoadSongAction(
    private val owner: CastingPlayerController,
    private val song: QueueItem,
    private val setZeroPos: Boolean
) {

    suspend operator fun invoke() {
        val videos = owner.songQueue2.getSongWithVideo(song.songId)?.videos ?: song.videos
        if (owner.castingManager.getSession() != null && videos != null) {
            owner.pendingSongState.value = videos
            val videoResponse = owner.selectVideoResponse(
                videoResources = videos,
                type = owner.backgroundTypeFlow().flow.value
            )
            // The receiver starts playing if the player was playing or the queue is in the middle
            // of an update.
            val isPlaying = owner.playerStatus.value == PlayerStatus.PLAYING || owner.songQueue2.updating
            val mediaUri = videoResponse?.uri ?: ""
            val videoFormat = videoResponse?.format ?: "*"
            val mimeType = "video/$videoFormat"
            val mediaSong = CastingMediaInfo(
                contentId = mediaUri,
                contentType = mimeType,
                songTitle = song.songInfo.title ?: "",
                artistName = song.songInfo.artistName ?: "",
                playWhenReady = isPlaying,
                position = if (setZeroPos) 0L else owner.getPositionMs()
            )

            // Load song on receiver
            owner.castingManager.getSession()?.load(mediaSong)
            owner.pendingSongChange = true
            owner.pendingSeekMs = -1L
        } else {
            owner.castingListener.logError("Cannot load song: player or video resources unavailable")
        }
    }
}
