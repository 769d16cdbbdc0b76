// Stand-in name: Media3's MediaControllerHolder (androidx.media3.session), the future of a
// MediaController being built; Media3 is not served, the future is Guava's. It completes with the
// controller once the controller is set and its session accepted it, and fails if it was refused.
package z3

import android.os.Looper
import com.google.common.util.concurrent.AbstractFuture
import java.util.concurrent.Executor

class w_2(applicationLooper: Looper) : AbstractFuture<v_2>() {
    private var controller: v_2? = null
    private var accepted = false

    /** addListener(listener, executor) */
    fun a(listener: Runnable, executor: Executor) = addListener(listener, executor)

    /**
     * Unlike Media3's holder, cancelling this future does not release the controller set here, and
     * applicationLooper goes unused.
     */
    internal fun setController(controller: v_2) {
        this.controller = controller
        complete()
    }

    internal fun onAccepted() {
        accepted = true
        complete()
    }

    internal fun onRejected() {
        setException(SecurityException("Session rejected the connection request."))
    }

    private fun complete() {
        val controller = controller
        if (controller != null && accepted) {
            set(controller)
        }
    }
}
