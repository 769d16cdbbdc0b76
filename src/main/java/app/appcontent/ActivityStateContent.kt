package app.appcontent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valmeria.karaoke.mobile.MainActivity
import runtime.ComposerBridge

/**
 * MainActivity's content chosen by kind; kind 5 is the player layer: while the state (the main
 * view model's player-screen flow, which openPlayerScreen sets) is true, the player's full-screen
 * surface slides in over the main screen with the activity's enter transition, and out again with
 * its exit transition.
 */
class ActivityStateContent(
    val kind: Int,
    val activity: MainActivity,
    val state: State<*>,
) : Function2<W.o_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: W.o_2, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            5 -> { { PlayerLayer() } }
            else -> throw IllegalArgumentException("No activity content of kind $kind")
        }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun PlayerLayer() {
        AnimatedVisibility(
            visible = state.value as Boolean,
            enter = activity.regularPlaybackStream,
            exit = activity.castingPlaybackStream,
        ) {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
        }
    }
}
