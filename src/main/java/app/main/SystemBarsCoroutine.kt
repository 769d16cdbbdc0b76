/*
 * Sets system bar visibility for the activity window from the fullscreen flag and the orientation.
 * Both branches stop the decor from fitting system windows. Only fullscreen in landscape hides the
 * 519 type mask and lets a swipe show the bars transiently; otherwise the same mask is shown.
 */
package app.main

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valmeria.karaoke.mobile.MainActivity

class SystemBarsCoroutine(
    val activity: MainActivity,
    val configuration: Configuration,
    val fullscreenState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val keyboardController =
            WindowCompat.getInsetsController(
                activity.window,
                activity.window.decorView,
            )
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait or undefined
        // orientation always takes the show branch.
        if (fullscreenState.value && configuration.orientation == 2) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            keyboardController.hide(519)
            keyboardController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            keyboardController.show(519)
        }
    }
}
