/*
 * Draws the screen shown after a product registration succeeds. It is a full-size column with a
 * headline naming the registered model and a button that calls the caller's done callback.
 */
package io.sentry.config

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

/** The product registration's success (PRODUCTION_REGISTRATION_SUCCESS): the registered model; [onDone] leaves. */
object a_2 {
    @Composable
    fun i(
        modifier: Modifier?,
        onDone: () -> Unit,
        state: RegistrationState,
        contentPadding: E.T_2,
    ) {
        // A null modifier falls back to the plain Modifier, and the content padding is applied
        // inside the full-size fill.
        Column(modifier = (modifier ?: Modifier).fillMaxSize().padding(contentPadding)) {
            // A null model is formatted as an empty string, not as the text null.
            Text(stringResource(R.string.registration_success, state.model.orEmpty()), style = MaterialTheme.typography.headlineMedium)
            Button(onClick = onDone) { Text(stringResource(R.string.registration_done)) }
        }
    }
}
