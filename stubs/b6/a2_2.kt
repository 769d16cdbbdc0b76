// Stand-in name: Media3's MediaSession (androidx.media3.session.MediaSession); Media3 is not
// served. The session keeps its player, callback and token; no controller connects to it here.
package b6

import android.content.Context
import android.os.Bundle
import android.os.Process

/**
 * Takes any id, while Media3's MediaSession throws IllegalStateException when another session in
 * the process already has that id.
 */
class a2_2(
    context: Context,
    id: String,
    player: c4.i_2,
    customLayout: List<*>,
    callback: Callback,
    tokenExtras: Bundle,
    bitmapLoader: a_2,
) {
    /** The session's implementation (MediaSessionImpl). */
    @JvmField
    val a = Impl(context, id, player, customLayout, callback, tokenExtras, bitmapLoader)

    /** MediaSession.Callback: the app's handler of controller requests. */
    interface Callback

    /** MediaSessionImpl: holds what the session was built with, and its token as i. */
    class Impl(
        context: Context,
        private val id: String,
        internal val player: c4.i_2,
        private val customLayout: List<*>,
        private val callback: Callback,
        tokenExtras: Bundle,
        private val bitmapLoader: a_2,
    ) {
        @JvmField
        val i = Token(Process.myUid(), context.packageName, id, Bundle(tokenExtras))
    }

    /** SessionToken of a session: whose process and package it is in, its id and extras. */
    class Token(
        private val uid: Int,
        private val packageName: String,
        private val sessionId: String,
        private val extras: Bundle,
    )
}
