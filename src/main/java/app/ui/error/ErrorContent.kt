/*
 * A column, centred horizontally, with an error message and a retry button that calls onRetry
 * directly.
 */
package app.ui.error

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimens
import com.valmeria.karaoke.mobile.R

/** A list that failed to load: the error and a retry button. */
@Composable
fun ErrorContent(modifier: Modifier, onRetry: () -> Unit) {
    Column(modifier.fillMaxWidth().padding(Dimens.padding()), horizontalAlignment = Alignment.CenterHorizontally) {
        // The message is always the casting_error string, whichever list failed.
        Text(stringResource(R.string.casting_error))
        // No state is kept here, so the caller must reset its own loading state when retrying.
        TextButton(onClick = onRetry) { Text(stringResource(R.string.settings_retry)) }
    }
}
