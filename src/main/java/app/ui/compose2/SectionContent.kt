/*
 * Builds the song action sheet for the kind 2 path of PlaybackActions. It passes the display
 * values through and wraps the dispatcher in three actions.
 */
package app.ui.compose2

import app.account.settings.DispatchLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dispatch.DispatchAction
import songactions.SongActionSheet

@Composable
fun SectionContent(
    id: String,
    title: String,
    subtitle: String,
    isHighlighted: Boolean,
    isCompact: Boolean,
    columns: Int,
    maxItems: Int,
    viewModel: DispatchLambda,
    onItemClick: () -> Unit,
    isSignedIn: Boolean,
    hasSubscription: Boolean,
    onClose: () -> Unit
) {
    // isSignedIn and hasSubscription fill the dismissible and locked slots, so onClose runs after
    // playback only when the first is true and the second is false.
    val singNow = remember(viewModel, onItemClick, isSignedIn, hasSubscription, onClose) {
        PlaybackActions(viewModel, onItemClick, isSignedIn, hasSubscription, onClose, 0)
    }
    // Remembered on the dispatcher alone, so it survives changes to the other arguments.
    val dispatchAction = remember(viewModel) { DispatchAction(viewModel, 15) }
    val singNowFlagged = remember(viewModel, onItemClick, isSignedIn, hasSubscription, onClose) {
        PlaybackActions(viewModel, onItemClick, isSignedIn, hasSubscription, onClose, 1)
    }
    SongActionSheet(
        id,
        title,
        subtitle,
        isHighlighted,
        isCompact,
        columns,
        maxItems,
        singNow,
        dispatchAction,
        singNowFlagged
    )
}
