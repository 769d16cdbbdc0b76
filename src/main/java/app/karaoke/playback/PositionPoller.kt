package app.karaoke.playback

import com.valmeria.karaoke.mobile.player.PlayerStatus
import kotlinx.coroutines.delay
import kotlin.math.abs

internal class PositionPoller(private val owner: CastingPlayerController) {
    /**
     * Loops every 500 ms until the player is detached; any error in one pass is ignored and
     * polling continues.
     */
    suspend operator fun invoke() {
        while (true) {
            if (!owner.playerAttached.value) break
            try {
                // Without a session both values read as zero.
                val position = owner.castingManager.getSession()?.getPosition() ?: 0L
                val duration = owner.castingManager.getSession()?.getDuration() ?: 0L

                // Update the audio player to match PlayerController for sync
                owner.nextSongState.value?.let { audioPlayer ->
                    if (abs(audioPlayer.getCurrentPosition() - position) > 500) {
                        audioPlayer.seekTo(position)
                    }
                    // Keep audio player's playing state in sync with video player
                    val shouldBePlaying = owner.playerStatus.value == PlayerStatus.PLAYING
                    if (audioPlayer.isPlaying != shouldBePlaying) {
                        if (shouldBePlaying) audioPlayer.play() else audioPlayer.pause()
                    }

                    // Also update the duration state
                    if (duration > 0) {
                        try {
                            // Writes only on change so collectors are not notified with an equal
                            // value.
                            if (owner.durationMs.value != duration) {
                                owner.durationMs.value = duration
                            }
                        } catch (e: Exception) { /* Ignore update errors */ }
                    }
                }
            } catch (e: Exception) { /* Ignore polling errors */ }
            delay(500) // Poll every 500ms
        }
    }
}
