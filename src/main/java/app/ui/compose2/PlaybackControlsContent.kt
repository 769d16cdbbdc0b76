/*
 * Feeds player state into PlayerControlsOverlay on each invoke. The class holds Compose State
 * objects rather than plain values, so reading each .value during composition subscribes this call
 * to changes. Previous, play/pause and next taps go straight to the matching PlayerViewModel
 * methods.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valmeria.karaoke.mobile.player.PlayerStatus
import overlay.PlayerControlsOverlay
import playback.NowPlayingItem
import app.karaoke.lambdas.PlayerViewModel

class PlaybackControlsContent(
    val showControls: Boolean,
    val onMore: () -> Unit,
    val controller: PlayerViewModel,
    val songState: State<NowPlayingItem?>,
    val playerStatus: State<PlayerStatus>,
    val isLiked: State<Boolean>,
    val progress: State<Float>,
    val isVisible: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With no current song, the three song fields read below are all passed as null rather
        // than skipping the overlay.
        PlayerControlsOverlay(
            Modifier,
            songState.value?.song?.b,
            songState.value?.song?.c,
            playerStatus.value,
            songState.value?.song?.l,
            isLiked.value,
            progress.value,
            isVisible.value,
            showControls,
            onMore,
            controller::onPreviousTap,
            controller::onPlayPauseTap,
            controller::onNextTap
        )
    }
}
