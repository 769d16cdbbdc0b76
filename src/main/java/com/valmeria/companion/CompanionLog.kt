/*
 * Forwards the message to Android's debug-level log under the given tag.
 */
package com.valmeria.companion

import android.util.Log

/** Writes one companion connection event to the log under the given tag. */
internal fun log(message: String, tag: String) {
    Log.d(tag, message)
}
