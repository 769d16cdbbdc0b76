/*
 * Reacts to each player status by starting or stopping a periodic progress ticker on the shared
 * PlayerProgressManager and telling it that playback started or stopped. It then either resets the
 * manager or refreshes progress once. When retryCount is not 0, every emission just resets the
 * manager.
 */
package app.karaoke.lambdas

import com.valmeria.karaoke.mobile.player.PlayerStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal class PlayerStatusCollector(
    private val clearPlayerStatus: PlayerProgressManager,
    private val retryCount: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (retryCount == 0) {
            val status = value as PlayerStatus
            val scope = clearPlayerStatus.scope
            if (status == PlayerStatus.PLAYING) {
                // The null check stops repeated PLAYING emissions from starting a second ticker.
                if (clearPlayerStatus.updateJob == null) {
                    // onEach runs updateProgress before each 20 ms delay, so there are at most 50
                    // updates per second.
                    val period = 20.milliseconds
                    // Periodic progress updates while playing
                    clearPlayerStatus.updateJob = flow {
                        while (true) {
                            emit(Unit)
                            delay(period)
                        }
                    }.onEach {
                        clearPlayerStatus.updateProgress()
                    }.launchIn(scope)
                }
                scope.launch { clearPlayerStatus.onPlaybackStarted() }
            } else {
                clearPlayerStatus.updateJob?.cancel(null)
                // Clearing the reference lets the next PLAYING start a fresh ticker.
                clearPlayerStatus.updateJob = null
                scope.launch { clearPlayerStatus.onPlaybackStopped() }
            }
            // Resets only when stopped with no active player; every other case refreshes progress.
            if (status == PlayerStatus.STOPPED && clearPlayerStatus.playerManagerFlow.value.activePlayer == null) {
                clearPlayerStatus.reset()
            } else {
                clearPlayerStatus.updateProgress()
            }
        } else {
            clearPlayerStatus.reset()
        }
    }
}
