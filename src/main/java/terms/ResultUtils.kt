/*
 * Lays out the registration result as one column. The serial heading and the serial are always
 * shown. The model, description and error follow only when the state supplies them, and the
 * continue button comes last.
 */
package terms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.catalog.CatalogViewModel.RegistrationState
import com.valmeria.karaoke.mobile.R

/**
 * The product registration's info (PRODUCTION_REGISTRATION_INFO): the serial and the model the API
 * knows for it, or the look-up's error; [onContinue] goes on to the terms when it can be registered.
 */
object ResultUtils {
    @Composable
    fun termsScreen(
        modifier: Modifier?,
        serial: String,
        onContinue: () -> Unit,
        state: RegistrationState,
        contentPadding: E.T_2,
    ) {
        // A null modifier falls back to a bare Modifier; the column then always fills the space
        // and applies contentPadding inside it.
        Column(modifier = (modifier ?: Modifier).fillMaxSize().padding(contentPadding)) {
            Text(stringResource(R.string.registration_serial), style = MaterialTheme.typography.titleMedium)
            Text(serial)
            // Each of these three lines is left out when its field is null, so a state holding
            // only an error shows the serial and that error.
            state.model?.let { Text(it, style = MaterialTheme.typography.headlineMedium) }
            state.description?.let { Text(it) }
            state.error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
            // Without canRegister no button is drawn, so onContinue cannot be called from this
            // screen.
            if (state.canRegister) {
                Button(onClick = onContinue) { Text(stringResource(R.string.registration_continue)) }
            }
        }
    }
}
