/*
 * Draws the product registration form as a stateless composable. The caller owns the serial text
 * and the validating flag, and receives edits through onSerialChange and checks through
 * onValidate. Both the keyboard's Done action and the check button call onValidate.
 */
package serial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.valmeria.karaoke.mobile.R

/** The product registration's form (PRODUCTION_REGISTRATION_FORM): the serial, checked by [onValidate]. */
object ReceiverComposables {
    @Composable
    fun serialScreen(
        modifier: Modifier?,
        serial: String,
        onSerialChange: (String) -> Unit,
        onValidate: () -> Unit,
        validating: Boolean,
        contentPadding: E.T_2,
    ) {
        // A null modifier falls back to Modifier. The form always fills the space it is given,
        // inset by contentPadding.
        Column(modifier = (modifier ?: Modifier).fillMaxSize().padding(contentPadding)) {
            Text(stringResource(R.string.registration_title), style = MaterialTheme.typography.headlineMedium)
            Text(stringResource(R.string.registration_serial_hint))
            OutlinedTextField(
                value = serial,
                onValueChange = onSerialChange,
                label = { Text(stringResource(R.string.registration_serial)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onValidate() }),
            )
            // While validating, a progress indicator replaces the button, but the keyboard's Done
            // action still calls onValidate.
            if (validating) {
                CircularProgressIndicator()
            } else {
                // The button is disabled for an empty serial; a serial of only spaces still
                // enables it.
                Button(onClick = onValidate, enabled = serial.isNotEmpty()) { Text(stringResource(R.string.registration_check)) }
            }
        }
    }
}
