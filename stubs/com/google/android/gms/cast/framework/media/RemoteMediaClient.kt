// Stand-in for Google Cast's RemoteMediaClient (com.google.android.gms.cast.framework.media), not
// served, under the short names the sources call: a() the approximate stream position, g() the
// stream duration, p(callback) registerCallback, q(options) seek. It keeps the loaded media, the
// position (milliseconds) and whether it plays; it renders nothing.
package com.google.android.gms.cast.framework.media

import android.os.SystemClock
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import java.util.concurrent.CopyOnWriteArrayList

class RemoteMediaClient internal constructor() {

    /** Hears the client's status; none is ever reported, as nothing is played. */
    abstract class Callback

    private val callbacks = CopyOnWriteArrayList<Callback>()
    private var mediaInfo: MediaInfo? = null
    private var positionMs = 0L
    private var playingSince = -1L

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
    }

    fun play() {
        if (mediaInfo != null && playingSince < 0) playingSince = SystemClock.elapsedRealtime()
    }

    fun pause() {
        positionMs = a()
        playingSince = -1L
    }

    fun stop() {
        mediaInfo = null
        positionMs = 0L
        playingSince = -1L
    }

    fun q(options: F5.p_2) {
        positionMs = options.position
        if (playingSince >= 0) playingSince = SystemClock.elapsedRealtime()
    }
}
