/*
 * Seeks the casting session after 800 ms and, if paused, pauses it 200 ms later.
 */
package app.karaoke.playback

import kotlinx.coroutines.delay

class SeekAfterDelay(private val owner: CastingPlayerController, private val pos: Long, private val paused: Boolean) {
    suspend operator fun invoke() {
        delay(800)
        owner.castingManager.getSession()?.seekTo(pos)
        if (!paused) return
        delay(200)
        owner.castingManager.getSession()?.pause()
    }
}
