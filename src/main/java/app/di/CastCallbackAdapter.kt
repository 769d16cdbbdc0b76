package app.di

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * The Cast session listeners of the Chromecast classes, one class for several kinds: 17 the
 * provider's, 18 the player's. No Cast session starts here, so none of their callbacks comes.
 */
class CastCallbackAdapter(val target: Any, val kind: Int) : SessionManagerListener<CastSession>
