/*
 * Renders an action row for an id, with a title picked by mode and remembered primary and optional
 * secondary actions.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.actions.ActionRows

class IdActionButton(
    private val primaryAction: FunctionReference,
    private val secondaryAction: FunctionReference?,
    private val mode: Int
) {

    @Composable
    operator fun invoke(id: String) {
        val moduleId = id
        val title = stringResource(if (mode == 0) 2131820939 else 2131820935)
        val primary = primaryAction
        val mode = mode

        // Keyed on the action and id, so the wrapper is rebuilt only when either changes.
        val primaryLambda = remember(primary, id) {
            PrimaryIdAction(primary, moduleId, mode)
        }

        val secondary = secondaryAction
        // With no secondary action, the row receives null instead of a second callback.
        val secondaryLambda = if (secondary == null) {
            null
        } else {
            val secondaryLambdaValue = remember(secondary, id) {
                SecondaryIdAction(secondary, moduleId, mode)
            }

            secondaryLambdaValue
        }

        ActionRows.ActionRow(moduleId, title, primaryLambda, secondaryLambda)
    }
}
