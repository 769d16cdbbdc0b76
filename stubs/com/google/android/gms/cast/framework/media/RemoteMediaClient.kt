// Stand-in for Google Cast's RemoteMediaClient (com.google.android.gms.cast.framework.media), not
// served, under the short names the sources call: a() the approximate stream position, g() the
// stream duration, p(callback) registerCallback, q(options) seek. It keeps the loaded media, the
// position (milliseconds) and whether it plays, prints what it is given to load, and tells its
// callbacks each change of its player state (MediaStatus' PLAYER_STATE_*); it renders nothing.
package com.google.android.gms.cast.framework.media

import android.os.SystemClock
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import java.util.concurrent.CopyOnWriteArrayList

class RemoteMediaClient internal constructor() {

    /** Hears the client's status, as the receiver reports it. */
    abstract class Callback {
        open fun onStatusUpdated() {}
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()
    var mediaInfo: MediaInfo? = null
        private set
    private var positionMs = 0L
    private var playingSince = -1L

    /** MediaStatus' player state: 1 idle, 2 playing, 3 paused. */
    var playerState = PLAYER_STATE_IDLE
        private set

    /**
     * The position is counted on this device from the last load, play or seek, with no receiver
     * status, whereas Cast estimates it from the last status the receiver sent.
     */
    fun a(): Long =
        if (playingSince < 0) positionMs else positionMs + (SystemClock.elapsedRealtime() - playingSince)

    /** No receiver reports a media status here, so the duration stays unknown: 0, as in the SDK. */
    fun g(): Long = 0L

    fun p(callback: Callback) {
        callbacks.addIfAbsent(callback)
    }

    fun load(request: MediaLoadRequestData) {
        mediaInfo = request.mediaInfo
        positionMs = request.currentTime
        playingSince = if (request.autoplay) SystemClock.elapsedRealtime() else -1L
        val media = request.mediaInfo
        println("CAST: load ${media?.contentId} ${media?.contentType} ${media?.metadata} autoplay=${request.autoplay} at ${request.currentTime}")
        report(if (request.autoplay) PLAYER_STATE_PLAYING else PLAYER_STATE_PAUSED)
    }

    fun play() {
        if (mediaInfo != null && playingSince < 0) playingSince = SystemClock.elapsedRealtime()
        if (mediaInfo != null) report(PLAYER_STATE_PLAYING)
    }

    fun pause() {
        positionMs = a()
        playingSince = -1L
        if (mediaInfo != null) report(PLAYER_STATE_PAUSED)
    }

    fun stop() {
        mediaInfo = null
        positionMs = 0L
        playingSince = -1L
        report(PLAYER_STATE_IDLE)
    }

    /**
     * A seek sets the position at once and tells no callback, where Cast sends a seek request and
     * waits for the receiver's status.
     */
    fun q(options: F5.p_2) {
        positionMs = options.position
        if (playingSince >= 0) playingSince = SystemClock.elapsedRealtime()
    }

    private fun report(state: Int) {
        if (playerState == state) return
        playerState = state
        callbacks.forEach { it.onStatusUpdated() }
    }

    companion object {
        const val PLAYER_STATE_IDLE = 1
        const val PLAYER_STATE_PLAYING = 2
        const val PLAYER_STATE_PAUSED = 3
    }
}
