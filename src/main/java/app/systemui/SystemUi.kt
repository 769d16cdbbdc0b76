/*
 * Lets a caller that holds a W.o_2 composer run a composable. apply wraps Apply in a composable
 * lambda and invokes it with the Composer that ComposerBridge.real returns. Apply keeps the latest
 * fullscreen flag in remembered state and relaunches SystemBarsCoroutine whenever the orientation
 * or the flag changes.
 */
package app.systemui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import app.main.SystemBarsCoroutine
import com.valmeria.karaoke.mobile.MainActivity
import runtime.ComposerBridge

/** Keeps the activity's system bars in step with the orientation and the fullscreen request. */
object SystemUi {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun apply(activity: MainActivity, fullscreen: Boolean, composer: W.o_2, changed: Int) {
        // The cast works because a composable lambda takes a Composer and a changed-flags Int;
        // passing 0 marks no argument as known unchanged.
        val content: @Composable () -> Unit = { Apply(activity, fullscreen) }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun Apply(activity: MainActivity, fullscreen: Boolean) {
        val configuration = LocalConfiguration.current
        // remember keeps one state object across recompositions, so a coroutine that is already
        // running reads the newest flag through it.
        val fullscreenState = remember { mutableStateOf(fullscreen) }
        // Assigned on every recomposition, so the state never lags behind the argument.
        fullscreenState.value = fullscreen
        // Runs again when the orientation or the request changes: the bars are hidden only in
        // landscape while fullscreen is requested.
        LaunchedEffect(configuration.orientation, fullscreen) {
            SystemBarsCoroutine(activity, configuration, fullscreenState).invoke()
        }
    }
}
