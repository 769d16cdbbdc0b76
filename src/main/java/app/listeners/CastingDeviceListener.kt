/*
 * Serves three roles by casting controller to the type each callback expects. A callback invoked
 * in the wrong role fails at its first cast with a ClassCastException. The state callback updates
 * the CastingPlayerController's buffering, lock and status flows, then always syncs player info.
 * The error callback wraps the message in an Exception. The future callbacks hand a connected
 * MediaController2 to the factory and to both player managers.
 */
package app.listeners

import app.karaoke.playback.CastingPlayerController
import app.karaoke.playback.PlayerControllerFactory
import app.media.MediaController2
import com.google.common.util.concurrent.FutureCallback
import com.valmeria.casting.main.CastingPlayerState
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.ContentCompletedReason
import timber.log.Timber

/**
 * One class for three callbacks of the player controllers, told apart by [kind]:
 * 18, the controller callback PlayerService keeps while casting, whose [controller] is the
 * CastingPlayerController that the session's transport commands reach;
 * 19, the listener of the casting player, which reports its state and errors to [controller], a
 * CastingPlayerController;
 * 20, the callback of the media controller connection that [controller], a
 * PlayerControllerFactory, asked for.
 */
class CastingDeviceListener(@JvmField val controller: Any, private val kind: Int) :
    listener.CastingDeviceListener, FutureCallback<Any?> {

    override fun onStateChanged(state: CastingPlayerState) {
        val playback = controller as CastingPlayerController
        // True only in BUFFERING; every other state, including IDLE and UNKNOWN, clears it.
        playback.isBuffering.value = state == CastingPlayerState.BUFFERING
        when (state) {
            CastingPlayerState.PLAYING -> {
                playback.playbackLocked.value = false
                playback.playerStatus.value = PlayerStatus.PLAYING
            }
            CastingPlayerState.PAUSED -> {
                playback.playbackLocked.value = false
                playback.playerStatus.value = PlayerStatus.PAUSED
            }
            // Playback stays locked while the device buffers.
            CastingPlayerState.BUFFERING -> playback.playbackLocked.value = true
            // The song ended on the device: the queue moves on, or playback stops at its end.
            // Moving on reports the completion when the next song comes in.
            CastingPlayerState.FINISHED -> {
                playback.playbackLocked.value = false
                // Example: with A and B queued, A finishing makes hasNext true, so playNext starts
                // B. When B finishes, the completion is reported as HOST and the status becomes
                // STOPPED.
                if (playback.songQueue.hasNext()) {
                    playback.songQueue.playNext()
                } else {
                    playback.reportContentCompleted(ContentCompletedReason.COMPLETED, ActionOwner.HOST)
                    playback.playerStatus.value = PlayerStatus.STOPPED
                }
            }
            // IDLE and UNKNOWN keep the lock and status as they were.
            CastingPlayerState.IDLE, CastingPlayerState.UNKNOWN -> Unit
        }
        // Runs after every state, including IDLE and UNKNOWN, so the synced info carries the flags
        // just set.
        playback.syncPlayerInfo()
    }

    /**
     * Only the message string crosses over, so onPlayerError gets a fresh Exception with no cause
     * from the device.
     */
    override fun onError(message: String) {
        (controller as CastingPlayerController).onPlayerError(Exception(message))
    }

    /** The factory keeps the connected media controller, and both player controllers get it. */
    override fun onSuccess(result: Any?) {
        // The result must be a MediaController2; any other type fails here before anything is
        // stored.
        val factory = controller as PlayerControllerFactory
        val mediaController = result as MediaController2
        // Stored before attaching, so the factory already holds the controller when either manager
        // receives it.
        factory.mediaController = mediaController
        factory.regularPlayerManager.attachMediaController(mediaController)
        factory.castingPlayerManager.attachMediaController(mediaController)
    }

    /**
     * On failure nothing is stored or attached; mediaController keeps whatever it held.
     */
    override fun onFailure(t: Throwable) {
        Timber.e(t, "Media controller connection failed")
    }
}
