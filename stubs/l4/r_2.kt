// Stand-in name: Media3's ExoPlayer.Builder (androidx.media3.exoplayer); Media3 is not served.
// The player is built on the thread that makes the builder, as the library does.
package l4

import android.content.Context
import android.os.Looper
import java.util.function.Supplier

class r_2(context: Context) {
    /**
     * The context is dropped, where ExoPlayer.Builder keeps it for the player it builds.
     */
    internal val looper: Looper = Looper.myLooper() ?: Looper.getMainLooper()

    /** Supplies the media source factory. */
    @JvmField
    var d: Supplier<*>? = null

    /** Audio attributes; AudioAttributes.DEFAULT until set. */
    @JvmField
    var j: c4.g_2 = c4.g_2(0, 0, 1, 1, 0)

    /** Whether the player handles audio focus. */
    @JvmField
    var k: Boolean = false

    /** Set once the builder has built its player. */
    @JvmField
    var u: Boolean = false

    /** setMediaSourceFactory(factory) */
    fun setMediaSourceFactory(mediaSourceFactory: Any): r_2 {
        check(!u)
        d = p_2(1, mediaSourceFactory)
        return this
    }

    /** build(): the builder builds one player only. */
    fun build(): k0_2 {
        check(!u)
        u = true
        return k0_2(this)
    }
}
