/*
 * Forwards a chosen queue position to the shared add-to-queue flow. It supplies the view model's
 * navigation callbacks, the current song, a fresh AddSongToQueueFunction and the source read for
 * the current navigation type.
 */
package app.ui.compose2

import android.content.Context
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import app.ui.navigation.AppNavigationManager
import app.ui.compose.ScaffoldHelper

class SongAddHandler(
    val context: Context,
    val allowQueueAdd: Boolean,
    val showSecondary: Boolean,
    val viewModel: SongQueueViewModel
) : Function1<SongQueuePosition, Unit> {

    override fun invoke(queuePosition: SongQueuePosition) {
        ScaffoldHelper.handleAddToQueue(
            queuePosition,
            context, allowQueueAdd, showSecondary,
            viewModel::onClosePressed,
            { viewModel.onCloseAction?.invoke() },
            viewModel::openPlayer,
            AddSongToQueueFunction(viewModel),
            viewModel.song.value,
            viewModel::openSubscription,
            if (viewModel.isLoggedIn()) {
                // Logged-in users get no login callback, so only guests are offered a route to
                // login.
                null
            } else {
                viewModel::openLogin
            },
            AppNavigationManager.readSource(this.viewModel.sourceResolver.controllers[this.viewModel.navigationType])
        )
    }
}
