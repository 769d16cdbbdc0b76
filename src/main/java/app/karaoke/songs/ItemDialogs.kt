/*
 * Two Compose alert dialogs hosted by ComposeHost. Every button, and a dismiss request from
 * outside, removes the hosted dialog through ComposeHost.dismiss(). Only the explicit-content
 * dialog has a second action, which navigates to the settings route. All texts come from string
 * resources, so they follow the app's locale.
 */
package app.karaoke.songs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.ComposeHost
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes

/**
 * An explicit item that parental controls hold back: the settings (where parental controls are
 * switched) can be opened from here, closing only dismisses.
 */
@Composable
fun ExplicitContentDialog(appNavigationManager: AppNavigationManager) {
    // The settings button dismisses before it navigates, so the dialog is already removed from
    // ComposeHost when the settings route is requested. The close button and an outside dismissal
    // do nothing more than dismiss.
    AlertDialog(
        onDismissRequest = { ComposeHost.dismiss() },
        title = { Text(stringResource(R.string.explicit_content_title)) },
        text = { Text(stringResource(R.string.explicit_content_message)) },
        confirmButton = {
            TextButton(onClick = {
                ComposeHost.dismiss()
                appNavigationManager.navigate(NavigationRoutes.SETTINGS)
            }) {
                Text(stringResource(R.string.explicit_content_settings))
            }
        },
        dismissButton = {
            TextButton(onClick = { ComposeHost.dismiss() }) {
                Text(stringResource(R.string.dialog_close))
            }
        },
    )
}

/**
 * An item the catalogue lists but cannot play here.
 */
@Composable
fun UnavailableItemDialog() {
    // Only a confirm slot is given, and that button just closes. No navigation or other action
    // ever starts from this dialog.
    AlertDialog(
        onDismissRequest = { ComposeHost.dismiss() },
        title = { Text(stringResource(R.string.unavailable_item_title)) },
        text = { Text(stringResource(R.string.unavailable_item_message)) },
        confirmButton = {
            TextButton(onClick = { ComposeHost.dismiss() }) {
                Text(stringResource(R.string.dialog_close))
            }
        },
    )
}
