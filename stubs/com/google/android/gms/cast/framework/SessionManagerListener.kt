// Stand-in for Google Cast's SessionManagerListener (com.google.android.gms.cast.framework), not
// served: the callback the project's listeners take, a session ended.
package com.google.android.gms.cast.framework

/**
 * Declares only onSessionEnded, while Cast's listener also has the starting, started, resuming and
 * suspended callbacks.
 */
interface SessionManagerListener<T> {
    fun onSessionEnded(session: T, error: Int)
}
