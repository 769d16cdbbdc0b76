/*
 * Renders one InlineFeedbackRow whose texts and callbacks depend on kind. With kind 0, the
 * caller's action confirms and a DialogAction(7), created once per composition, dismisses. Any
 * other kind passes no onConfirm and dismisses through a ReloadFunctionReference that wraps action
 * and label.
 */
package app.ui.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.player.ui.ComposeHost

class ActionCardContent(
    private val label: String,
    private val action: () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(
        modifier: Modifier,
        contentPadding: PaddingValues,
    ) {
        // Only 0 is tested, so every other kind value renders the second row.
        if (kind == 0) {
            ComposeHost.InlineFeedbackRow(
                modifier = modifier,
                label = label,
                codeTitle = stringResource(2131820815),
                bodyText = stringResource(2131820813),
                confirmText = stringResource(2131820737),
                dismissText = stringResource(2131820812),
                onDismiss = remember { DialogAction(7) },
                onConfirm = action,
                contentPadding = contentPadding,
            )
        } else {
            // The remember is keyed on action and label, so the wrapper is rebuilt when either one
            // changes. Without the keys, the first pair would stay in use for the whole time the
            // row is in the composition.
            val update =
                remember(
                    action,
                    label,
                ) {
                    ReloadFunctionReference(
                        action,
                        label,
                        2,
                    )
                }
            ComposeHost.InlineFeedbackRow(
                modifier = modifier,
                label = label,
                codeTitle = stringResource(2131820877),
                bodyText = stringResource(2131820876),
                confirmText = stringResource(2131820737),
                dismissText = stringResource(2131820705),
                onDismiss = update,
                contentPadding = contentPadding,
            )
        }
    }
}
