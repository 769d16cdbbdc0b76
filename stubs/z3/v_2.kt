// Stand-in name: Media3's MediaController (androidx.media3.session.MediaController), a Player that
// sends each command to the player of the session it is connected to; Media3 is not served. The
// session is in this process: the one PlayerService holds, when the token names PlayerService.
package z3

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.valmeria.karaoke.mobile.player.PlayerService

/**
 * No call here checks its thread, while Media3's MediaController throws IllegalStateException when
 * called off its application looper.
 */
class v_2(
    context: Context,
    token: p1_2,
    connectionHints: Bundle,
    listener: t_2,
    applicationLooper: Looper,
    connectionCallback: w_2,
    bitmapLoader: io.sentry.L0_2?,
) : c4.i_2 {
    /** The player of the connected session; null when no session was found for the token. */
    private var sessionPlayer: c4.i_2? =
        if (token.a.serviceComponent.className == PlayerService::class.java.name) {
            PlayerService.mediaSession?.a?.player
        } else {
            null
        }

    init {
        // The session answers the connection later, on the controller's looper.
        Handler(applicationLooper).post {
            if (sessionPlayer != null) {
                connectionCallback.onAccepted()
            } else {
                connectionCallback.onRejected()
            }
        }
    }

    /** canAdvertiseSession(): a controller only relays commands; it does not advertise a session. */
    override fun S0(): Boolean = false

    /** setVolume(volume) */
    override fun F0(volume: Float) {
        sessionPlayer?.F0(volume)
    }

    /** seekToDefaultPosition(mediaItemIndex) */
    override fun u(mediaItemIndex: Int) {
        sessionPlayer?.u(mediaItemIndex)
    }

    /** getCurrentPosition(); 0 without a session, as a controller that is not connected gives. */
    override fun m(): Long = sessionPlayer?.m() ?: 0L

    /** prepare() */
    override fun e() {
        sessionPlayer?.e()
    }

    override fun getDuration(): Long = sessionPlayer?.getDuration() ?: c4.i_2.TIME_UNSET

    override fun getCurrentMediaItemIndex(): Int = sessionPlayer?.getCurrentMediaItemIndex() ?: 0

    override fun getPlaybackState(): Int = sessionPlayer?.getPlaybackState() ?: c4.i_2.STATE_IDLE

    override fun play() {
        sessionPlayer?.play()
    }

    override fun pause() {
        sessionPlayer?.pause()
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        sessionPlayer?.seekTo(mediaItemIndex, positionMs)
    }

    /** release(): disconnects from the session; later commands reach no player. */
    fun release() {
        // Only drops the player and tells no listener, while Media3's release also ends with the
        // listener's onDisconnected.
        sessionPlayer = null
    }

    companion object {
        /**
         * releaseFuture(controllerFuture): cancels a controller still being built, else releases
         * the controller it built.
         */
        @JvmStatic
        fun releaseFuture(controllerFuture: java.util.concurrent.Future<out v_2>?) {
            if (controllerFuture == null || controllerFuture.cancel(true)) return
            try {
                controllerFuture.get().release()
            } catch (e: java.util.concurrent.CancellationException) {
            } catch (e: java.util.concurrent.ExecutionException) {
            }
        }
    }
}
