/*
 * A no-argument callback on the main activity that chooses its work by kind. Only kind 1 does
 * anything: it launches DataStoreInitEffect in the activity's lifecycle scope, so the write is
 * cancelled if the activity is destroyed first. Any other kind does nothing.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.valmeria.karaoke.mobile.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A callback on the activity; kind 1 (the trial prompt's dismissal) marks the prompt as shown in
 * the data store (DataStoreInitEffect), so the next start does not show it again.
 */
class ActivityCallback(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                activity.lifecycleScope.launch(block = DataStoreInitEffect(activity, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
