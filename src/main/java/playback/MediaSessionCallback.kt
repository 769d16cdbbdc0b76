package playback

import android.content.Context
import b6.a2_2

/**
 * The callback of the shared player's media session, which handles the requests of the
 * controllers that connect to it.
 */
class MediaSessionCallback(private val context: Context) : a2_2.Callback
