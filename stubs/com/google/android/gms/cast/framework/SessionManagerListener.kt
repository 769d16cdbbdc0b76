// Stand-in for Google Cast's SessionManagerListener (com.google.android.gms.cast.framework), not
// served: the two callbacks the stand-in SessionManager makes, a session started and ended.
package com.google.android.gms.cast.framework

interface SessionManagerListener<T> {
    fun onSessionStarted(session: T, sessionId: String)

    fun onSessionEnded(session: T, error: Int)
}
