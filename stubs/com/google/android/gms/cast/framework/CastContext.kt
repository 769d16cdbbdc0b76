// Stand-in for Google Cast's CastContext (com.google.android.gms.cast.framework), not served: the
// one shared context and its session manager. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework

import android.content.Context

class CastContext private constructor() {
    val sessionManager = SessionManager()

    companion object {
        private var sharedInstance: CastContext? = null

        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): CastContext =
            sharedInstance ?: CastContext().also { sharedInstance = it }
    }
}
