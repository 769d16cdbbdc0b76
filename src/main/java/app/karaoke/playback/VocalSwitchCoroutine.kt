package app.karaoke.playback

import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.shared.logs.segment.player.PlaybackSetting

/**
 * Switches the vocal track by re-preparing the current queue item around the current position.
 */
internal class VocalSwitchCoroutine(
        private val forward: Boolean,
        private val playback: BasePlayerController
) {
    suspend fun run() {
        // Calculate offset
        var offsetMs = playback.seekStepMs
        if (!forward) offsetMs = -offsetMs

        // Re-prepare at current position plus or minus offset
        val wasStopped = playback.playerStatus.value == PlayerStatus.STOPPED
        // A stopped player has no meaningful position, so -1 marks "no pending seek"; otherwise a
        // 10000 ms step from 30000 ms targets 40000 ms, or 20000 ms when going back.
        val positionMs = if (wasStopped) -1L else playback.positionMs + offsetMs
        playback.pendingSeekMs = positionMs

        // Switch vocals
        logd("changing vocals at: $positionMs")

        playback.nextSongState.value?.let {
            // Swap media items
            val items = playback.songQueue.queue.value
            val item = items[it.currentIndex()]
            val mediaItems = List(1) { item.toMediaItem() }

            with(PlayerService.player) {
                val index = currentIndex()
                // Seeking to the current index before stopping keeps the player on this item, so
                // the replacement lands where playback was.
                seekToIndex(index)
                stop()
                replaceItems(index, mediaItems)
                // Only a player that was stopped is resumed here; a playing one is restarted
                // through the pending seek when buffering begins.
                if (wasStopped) it.resume()
            }

            // Re-apply the lead vocals setting
            playback.applyPlaybackSetting(PlaybackSetting.LEAD_VOCALS)
        }
    }
}
