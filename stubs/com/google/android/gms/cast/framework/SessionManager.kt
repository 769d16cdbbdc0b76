// Stand-in for Google Cast's SessionManager (com.google.android.gms.cast.framework), not served: it
// keeps its listeners and the current session, which stays null as no session ever starts here.
package com.google.android.gms.cast.framework

import java.util.concurrent.CopyOnWriteArrayList

class SessionManager internal constructor() {
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<*>>()

    var currentCastSession: CastSession? = null
        private set

    fun addSessionManagerListener(listener: SessionManagerListener<*>) {
        listeners.addIfAbsent(listener)
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<*>) {
        listeners.remove(listener)
    }

    /** Ends the current session, if any; stopCasting would also stop the receiver app. */
    fun endCurrentSession(stopCasting: Boolean) {
        currentCastSession = null
    }
}
