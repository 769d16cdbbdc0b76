/*
 * Forwards Cast session-end events to a provider or a player chosen by kind. In its application
 * form, it exposes the app component taken from the target.
 */
package app.di

import android.app.Application
import app.chromecast.ChromecastPlayer
import app.chromecast.ChromecastProvider
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * One class for several kinds: 17 the Chromecast provider's Cast session listener, 18 the
 * player's (a session ended lets the provider's device go, and the player's client), and, built from the
 * application, Hilt's component supplier for it: its LazyComponent builds the component for
 * [application], and [appComponent] is that component for the view-model factory.
 */
class CastCallbackAdapter(val target: Any, val kind: Int) : SessionManagerListener<CastSession> {
    /**
     * Kind 0 matches neither session branch, so this form ignores session ends.
     */
    constructor(application: Application) : this(application, 0)

    @JvmField
    val application: Application? = target as? Application

    /** The component of the application, built on first use by its component manager. */
    val appComponent: Any
        get() = (target as C8.b_2).c()

    override fun onSessionEnded(session: CastSession, error: Int) {
        // The error code is not passed on, and kinds other than 17 and 18 do nothing. A target of
        // the wrong type for its kind fails the cast.
        when (kind) {
            17 -> (target as ChromecastProvider).onSessionEnded()
            18 -> (target as ChromecastPlayer).onSessionEnded()
        }
    }
}
