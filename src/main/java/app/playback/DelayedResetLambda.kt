package app.playback

import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class DelayedResetLambda(
    private val state: PlaybackController,
    private val start: Offset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Snap to the start offset, spring back to zero, then clear the owner
        state.delay.snapTo(start)
        // The spring stops once both axes are within half a pixel of zero.
        state.delay.animateTo(Offset.Zero, spring(visibilityThreshold = Offset(0.5f, 0.5f)))
        // Owner is cleared only after the animation finishes; cancellation skips this line.
        state.owner.value = null
    }
}
