// Stand-in for Google Cast's SessionManager (com.google.android.gms.cast.framework), not served: it
// keeps its listeners and the current session, which CastContext starts when a Cast route is
// selected; its listeners hear the session end.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.concurrent.CopyOnWriteArrayList

class SessionManager internal constructor(private val releaseRoute: () -> Unit) {
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<CastSession>>()

    var currentCastSession: CastSession? = null
        private set

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>) {
        listeners.addIfAbsent(listener)
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>) {
        listeners.remove(listener)
    }

    internal fun startSession(deviceName: String) {
        if (currentCastSession != null) return
        val session = CastSession(RemoteMediaClient(), deviceName)
        currentCastSession = session
        println("CAST: session started on $deviceName")
    }

    /** Ends the current session, if any, and the media goes back to the phone's route. */
    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        currentCastSession = null
        if (stopCasting) session.remoteMediaClient?.stop()
        println("CAST: session ended on ${session.deviceName}")
        // Listeners hear only this ending, with error 0, because starting a session in this stub
        // tells them nothing, where Cast calls onSessionStarting and onSessionStarted.
        listeners.forEach { it.onSessionEnded(session, 0) }
        releaseRoute()
    }
}
