/*
 * Polls the connected player's position every 20 ms on the main thread from construction on,
 * replaces small backward jumps against the last published offset, and writes the chosen position
 * back to the player. The result goes out through syncOffsetFlow, which PlayerViewModel reads as
 * its progress flow, and reset() zeroes the state on each song change. Nothing in this class
 * cancels its scope, so the polling runs for the object's whole life.
 */
package app.karaoke.lambdas

import app.karaoke.playback.PlayerControllerFactory
import app.ui.background.PlayerBackgroundManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayerProgressManager(
    playerManagerFactory: PlayerControllerFactory,
    playerBackgroundManager: PlayerBackgroundManager
) {
    private val scope = CoroutineScope(Dispatchers.Main)

    val playerManagerFlow = playerManagerFactory.connectedFlow
    private var progress = 0f
    private val progressState = MutableStateFlow(progress)
    private val isSeeking = MutableStateFlow(false)
    private var lastPosition = 0L
    private val backgroundFlow = playerBackgroundManager.backgroundFlow
    private val syncOffsetState =
        MutableStateFlow(0L)
    val syncOffsetFlow =
        syncOffsetState.asStateFlow()
    private var updateJob: Job? = null

    init {
        // Polls the player position on a short fixed interval
        scope.launch {
            while (isActive) {
                updateProgress()
                @Suppress("MagicNumber")
                delay(20L)
            }
        }
    }

    fun updateProgress() {
        val pos = playerManagerFlow.value.currentPositionMs()
        val shiftFactor = syncOffsetState.value
        // diff compares the raw position with the last published offset. Example: pos 980 and
        // offset 1000 give diff -20, inside the (-500, 0) window, so position becomes 1020; pos
        // 1500 gives diff 500, and the player's position is read again.
        val diff = pos - shiftFactor
        // A position slightly behind the last one is treated as jitter and advanced instead
        var position =
            if (diff < 0 && diff > -500) {
                @Suppress("MagicNumber")
                syncOffsetState.value + 20L
            } else {
                playerManagerFlow.value.currentPositionMs()
            }

        // Nothing is written while isSeeking is true or while the position is unchanged;
        // lastPosition, the offset flow and the player's positionMs move together.
        if (lastPosition != position && !isSeeking.value) {
            lastPosition = position
            syncOffsetState.value = position
            playerManagerFlow.value.positionMs = position
        }

        val player = playerManagerFlow.value
        // The ratio uses the raw position, without the jitter correction, and an unchanged ratio
        // returns early so progressState emits only on change.
        val updatedProgress = player.currentPositionMs().toFloat() / player.durationMs
        if (updatedProgress == progress) return
        progress = updatedProgress
        progressState.value = progress
    }

    fun reset() {
        progress = 0f
        lastPosition = 0L
        progressState.value = progress
        syncOffsetState.value = 0L
    }
}
