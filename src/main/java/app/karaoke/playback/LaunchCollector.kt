/*
 * Feeds each casting state to a CastingStateHandler, cancelling any unfinished handling when a
 * newer state arrives.
 */
package app.karaoke.playback

import com.valmeria.casting.main.CastingState
import kotlinx.coroutines.flow.collectLatest

internal class LaunchCollector(private val owner: CastingPlayerController) {
    suspend operator fun invoke() {
        owner.castingManager.state.collectLatest(CastingStateHandler(owner, null) as suspend (CastingState) -> Unit)
    }
}
