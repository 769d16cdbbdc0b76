/*
 * Shows a confirmation dialog whose title, message and action text come from the given string
 * resources, with one fixed resource for the remaining label. The lambda passed to the dialog
 * calls viewModel.onClear().
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dialogs.ConfirmationDialog
import app.karaoke.songpage.SongPageViewModel

@Composable
fun ScreenTopBar(id: String, titleRes: Int, messageRes: Int, actionRes: Int, viewModel: SongPageViewModel) {
    ConfirmationDialog(
        id,
        stringResource(titleRes),
        stringResource(messageRes),
        stringResource(actionRes),
        stringResource(2131820705),
        { viewModel.onClear() })
}
