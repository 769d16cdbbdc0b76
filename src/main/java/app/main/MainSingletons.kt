/*
 * Keeps the trial prompt as one composable lambda, created once with the object and reused for
 * every show. Its title, message and button text come from string resources when it composes, so
 * they follow the current locale. Both the button and an outside tap call the same
 * ComposeHost.dismiss.
 */
package app.main

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.ComposeHost
import com.valmeria.karaoke.mobile.R

/** The main screen's composable singletons. */
object MainSingletons {
    /**
     * The trial prompt that ParentalStateEffect shows at the first start of a user with neither a
     * subscription nor a running trial; any way of closing it dismisses it.
     */
    val contentLambda: @Composable () -> Unit = {
        AlertDialog(
            onDismissRequest = { ComposeHost.dismiss() },
            title = { Text(stringResource(R.string.trial_prompt_title)) },
            text = { Text(stringResource(R.string.trial_prompt_message)) },
            confirmButton = {
                TextButton(onClick = { ComposeHost.dismiss() }) {
                    Text(stringResource(R.string.trial_prompt_ok))
                }
            },
        )
    }
}
