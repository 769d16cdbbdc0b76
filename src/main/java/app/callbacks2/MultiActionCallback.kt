/*
 * Function1 wrapper for MainActivity's back-press callback. invoke casts its target to
 * MainActivity and its argument to OnBackPressedCallback.
 */
package app.callbacks2

import androidx.activity.OnBackPressedCallback
import com.valmeria.karaoke.mobile.MainActivity

/**
 * One callback class for several owners, selected by kind. Kind 13 is MainActivity's back press:
 * the navigation manager pops a page or returns to the Homepage tab; a press it leaves unhandled
 * goes on to the system.
 */
class MultiActionCallback(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val callback = p1 as OnBackPressedCallback
        val activity = target as MainActivity
        if (!activity.appNavigationManager.onBackPressed()) {
            // Disabling the callback while calling the dispatcher again keeps the press from
            // coming back to this callback, so it reaches the next callback or the system. The
            // callback is then re-enabled for the next press.
            callback.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            callback.isEnabled = true
        }
        return Unit
    }
}
