// Stand-in name: Media3's Util (androidx.media3.common.util.Util); Media3 is not served.
package v2

import android.os.Handler
import android.os.Looper

object x_2 {
    /** getCurrentOrMainLooper(): this thread's looper, or the main one when it has none. */
    @JvmStatic
    fun r(): Looper = Looper.myLooper() ?: Looper.getMainLooper()

    /**
     * postOrRun(handler, runnable): runs at once on the handler's own thread, else posts; false
     * when the handler's thread has ended.
     */
    @JvmStatic
    fun I(handler: Handler, runnable: Runnable): Boolean {
        val looper = handler.looper
        if (!looper.thread.isAlive) {
            return false
        }
        if (looper == Looper.myLooper()) {
            runnable.run()
            return true
        }
        return handler.post(runnable)
    }
}
