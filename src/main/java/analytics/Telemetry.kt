/*
 * Passes a user id to a LogStore's identify; the store is built from the context once and reused
 * by every later call.
 */
package analytics

import android.content.Context

/**
 * Tells the analytics client who the user is, so the events that follow are reported under that
 * user.
 */
class Telemetry(private val context: Context) {
    // Created on first use
    private var logStore: LogStore? = null

    fun setUserId(userId: String) {
        if (logStore == null) {
            logStore = LogStore.create(context)
        }
        logStore!!.identify(userId)
    }
}
