/*
 * Builds a Material3 AlertDialog whose buttons and dismiss request all call ComposeHost.dismiss,
 * so ComposeHost closes the dialog rather than any local state.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.compose.ComposeHost

/**
 * Asks the user to confirm an action, shown through ComposeHost: confirming runs [onConfirm],
 * either button closes the dialog. [id] tags the dialog.
 */
@Composable
fun ConfirmationDialog(
    id: String,
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
) {
    // A back press or a tap outside closes the dialog without running onConfirm.
    AlertDialog(
        onDismissRequest = { ComposeHost.dismiss() },
        modifier = Modifier.testTag(id),
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = {
                ComposeHost.dismiss()
                onConfirm()
            }) {
                Text(confirmText)
            }
        },
        dismissButton = {
            TextButton(onClick = { ComposeHost.dismiss() }) {
                Text(dismissText)
            }
        },
    )
}
