/*
 * Callbacks for code changes, finished logins with session id, and connection state changes.
 */
package com.valmeria.tvtoweb

import androidx.annotation.Keep

@Keep
interface TvToWebReceiveListener {
    @Keep
    fun onCodeChanged(code: String?)

    @Keep
    fun onAuthenticationCompleted(sessionId: String)

    @Keep
    fun onConnectionChanged(connected: Boolean)
}
