/*
 * Suspends the caller in ComposeSlider.awaitEvent with the stored player and event callback.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import app.account.settings.DispatchFunction2
import app.ui.ComposeSlider

class PlayerEventAwaiter(
    private val player: ExoPlayer,
    private val listener: DispatchFunction2
) {
    suspend fun await() {
        ComposeSlider.awaitEvent(player, listener)
    }
}
