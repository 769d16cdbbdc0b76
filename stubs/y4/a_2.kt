// Stand-in name: activity's OnBackPressedDispatcherKt; p is addCallback(dispatcher, owner, onBackPressed).
package y4

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

/**
 * Adds a back-press callback tied to the owner's lifecycle, which starts enabled and passes itself
 * to onBackPressed on each back press.
 */
object a_2 {
    @JvmStatic
    fun p(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBackPressed: Function1<OnBackPressedCallback, Any?>): OnBackPressedCallback =
        dispatcher.addCallback(owner) { onBackPressed(this) }
}
