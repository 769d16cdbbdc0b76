/*
 * Renders the main screen's mini player bar as a composable function object whose constructor
 * arguments are untyped and are cast when it runs. On each composition it takes the device view
 * model from the activity and shows nothing while the visibility state is false. Otherwise it
 * collects the now-playing song and the player status, so the bar recomposes when either changes.
 * It takes the playing state from the activity's two player managers. The bar's click goes to the
 * activity and its button goes to the view model.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valmeria.karaoke.mobile.MainActivity
import theme.AppColors

/**
 * The main screen's mini player layer (kind 1): its bar sits at the bottom while the mini player
 * config state is true (the queue has a current song): the song's title and artist, whether it
 * plays, and its play button; a click on the bar opens the full-screen player
 * (MainActivity.onMiniPlayerClick). The activity's player view model is made with it. The first
 * commit's copy, app/core/MiniPlayerContent.kt (MiniPlayerBar), is left out with the names it needs.
 */
class MiniPlayerContent(
    val kind: Int,
    val viewModel: Any?,
    val dialogVisible: Any?,
    val darkTheme: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // viewModel must be the MainActivity here; any other value fails the cast.
        val activity = viewModel as MainActivity
        // The bar's player view model (the activity's) starts the player controller when made.
        val player = activity.deviceViewModel
        // dialogVisible must be a Compose State<Boolean>. Reading its value subscribes this
        // composition, so the bar appears and disappears as the value changes.
        @Suppress("UNCHECKED_CAST")
        if ((dialogVisible as State<Boolean>).value) {
            val song = player.nowPlaying.collectAsState().value?.song
            // The bar counts as singing when either the regular or the casting player plays.
            player.playerStatus.collectAsState().value
            val singing = activity.regularPlayerManager.isPlaying || activity.castingPlayerManager.isPlaying
            Box(Modifier.fillMaxSize()) {
                // A full-size box with the row aligned to its bottom keeps the 64dp bar at the
                // lower edge of the screen.
                Row(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(AppColors.colors.panelBackground)
                        .clickable(onClick = activity::onMiniPlayerClick)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The text column takes the width left over after the button, so a long title
                    // is ellipsised instead of pushing the button out.
                    Column(Modifier.weight(1f)) {
                        // Only the title is shown, and with no song it is empty text.
                        Text(song?.title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text(if (singing) "Playing" else "Paused", maxLines = 1)
                    }
                    // The button toggles playback through the view model, while a click anywhere
                    // else on the row opens the player.
                    TextButton(onClick = player::onPlayPauseTap) {
                        Text(if (singing) "Pause" else "Play")
                    }
                }
            }
        }
    }
}
