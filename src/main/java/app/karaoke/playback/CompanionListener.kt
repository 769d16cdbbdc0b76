/*
 * Routes companion events onto a BasePlayerController. Commands and seeks each start a coroutine
 * on the controller's scope, so these callbacks return without waiting for the work. Add and
 * select events only record the companion as the action owner, and connection, clear, move and
 * remove events do nothing here.
 */
package app.karaoke.playback

import com.valmeria.companion.CompanionReceiveListener
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.launch

/**
 * Listeners that synchronize companion events with the queue.
 */
class CompanionListener(val queue: BasePlayerController) :
        CompanionReceiveListener {

    override fun onConnectionChanged() {
    }

    /**
     * Command strings other than the five listed are silently ignored.
     */
    override fun onCommandReceived(info: String) {
        // Handle the command.
        when (info) {
            "paused" -> queue.scope.launch { pausedCoroutine(queue) }
            "resumed" -> queue.scope.launch { resumedCoroutine(queue) }
            "skip" -> queue.scope.launch { skipCoroutine(queue) }
            "previous" -> queue.scope.launch { previousCoroutine(queue) }
            "status" -> queue.scope.launch { statusCoroutine(queue) }
        }
    }

    override fun onClearQueue() {
    }

    override fun onSeek(positionMs: Long) {
        queue.scope.launch { seekCoroutine(queue, positionMs) }
    }

    override fun onAddSongs(
            songIds: Array<String>,
            userId: String?,
            userName: String?,
            position: Int,
            append: Boolean,
            shuffle: Boolean,
            play: Boolean,
            playNext: Boolean,
            limit: Int?
    ) {
        // Track this as a companion-initiated event.
        if (append) {
            // Non-append adds leave the action owner unchanged, and the songs themselves are not
            // queued by this listener.
            queue.actionOwner = ActionOwner.COMPANION
        }
    }

    override fun onSelectSong(
            songId: String,
            position: Int,
            play: Boolean
    ) {
        // Track this as a companion-initiated event.
        queue.actionOwner = ActionOwner.COMPANION
    }

    override fun onMoveSong(songId: String, from: Int, to: Int) {
    }

    override fun onRemoveSong(songId: String, position: Int) {
    }
}
