/*
 * Draws the registration terms step: a heading, an error line, the terms checkbox, the newsletter
 * checkbox and a register button. The terms box is local state, while the newsletter box belongs
 * to the caller and reports changes through onNewsletterChange. Register calls onRegister only
 * when the terms are accepted. Otherwise it shows the error line, which the next change to the
 * terms box clears.
 */
package signup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valmeria.karaoke.mobile.R

/**
 * The product registration's terms (PRODUCTION_REGISTRATION_TERMS), as ComposeSlider.termsContent
 * draws them: the terms' box, which [onRegister] needs checked (else its error shows), and the
 * newsletter's box.
 */
object ArgumentException {
    @Composable
    fun registerScreen(
        modifier: Modifier?,
        onRegister: () -> Unit,
        onNewsletterChange: (Boolean) -> Unit,
        newsletterOptIn: Boolean,
        contentPadding: E.T_2,
    ) {
        // These use remember, not rememberSaveable, so the acceptance and the error reset when the
        // screen leaves composition or the activity is recreated.
        val accepted = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf(false) }
        Column(modifier = (modifier ?: Modifier).fillMaxSize().padding(contentPadding)) {
            Text(stringResource(R.string.settings_terms), style = MaterialTheme.typography.headlineMedium)
            if (error.value) {
                Text(stringResource(R.string.registration_terms_required), color = MaterialTheme.colorScheme.error)
            }
            CheckRow(accepted.value, { accepted.value = it; error.value = false }, stringResource(R.string.registration_terms_accept))
            CheckRow(newsletterOptIn, onNewsletterChange, stringResource(R.string.registration_newsletter))
            Button(onClick = { if (accepted.value) onRegister() else error.value = true }) {
                Text(stringResource(R.string.registration_register))
            }
        }
    }

    /** A box with its label, the row toggling it. */
    @Composable
    private fun CheckRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, label: String) {
        // The row holds the toggle and the checkbox takes no callback, so a tap on either the box
        // or the label flips the value once.
        Row(Modifier.toggleable(checked, onValueChange = onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = null)
            Text(label)
        }
    }
}
