/*
 * An alert dialog hosted by ComposeHost that offers subscribing, logging in while signed out, and
 * closing. The subscribe and login buttons first dismiss the hosted dialog and only then call
 * SubscriptionViewModel. This means that call runs after the dialog has been asked to go away.
 * Closing, or dismissing from outside, only dismisses.
 */
package app.karaoke.songs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.ComposeHost
import com.valmeria.karaoke.mobile.R

/**
 * Tells the user the free trial is over; subscribing goes to the view model's subscription
 * route (or its own subscription action), closing only dismisses. It stands for the first
 * commit's ScreenContent(vm, 8) (ItemDialogs.ItemOptions on the view model), whose second option,
 * logging in, is offered only while the user is signed out.
 */
@Composable
fun TrialExpiredDialog(vm: SubscriptionViewModel) {
    // loggedIn is read while the dismiss slot is composed. It decides whether the login button is
    // emitted at all.
    AlertDialog(
        onDismissRequest = { ComposeHost.dismiss() },
        title = { Text(stringResource(R.string.trial_expired_title)) },
        text = { Text(stringResource(R.string.trial_expired_message)) },
        confirmButton = {
            TextButton(onClick = {
                ComposeHost.dismiss()
                vm.requireSubscription()
            }) {
                Text(stringResource(R.string.trial_expired_subscribe))
            }
        },
        dismissButton = {
            if (!vm.loggedIn) TextButton(onClick = {
                ComposeHost.dismiss()
                vm.requireLogin()
            }) {
                Text(stringResource(R.string.login_title))
            }
            TextButton(onClick = { ComposeHost.dismiss() }) {
                // Always present. When the login button is shown, the dismiss slot holds two
                // buttons, with login first.
                Text(stringResource(R.string.trial_expired_close))
            }
        },
    )
}
