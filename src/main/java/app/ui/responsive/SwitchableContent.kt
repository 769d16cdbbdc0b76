/*
 * Provides a click modifier with no indication, and a factory for a dialog composable that shows a
 * message for a given id and runs onAction.
 */
package app.ui.responsive

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.MessageDialog

// Clickable without any indication
fun Modifier.SwitchableContent(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication means clicks give no visual feedback, and enabled is fixed to true.
    ClickableSurfaceModifier(interactionSource, null, true, null, onClick)
}

fun InlineEditableContentNormal(onAction: () -> Unit): @Composable (String) -> Unit = { id ->
    MessageDialog(
        id,
        stringResource(2131820883),
        stringResource(2131820884),
        stringResource(2131820883),
        stringResource(2131820705),
        onAction
    )
}
