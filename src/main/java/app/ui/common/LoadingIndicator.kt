/*
 * Draws a centred Material spinner in a full-width box padded by Dimens.padding(); its height is
 * the spinner plus that padding.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

/** A spinner, centred, while a list loads. */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    // fillMaxWidth gives Alignment.Center room to centre the spinner horizontally.
    Box(modifier.fillMaxWidth().padding(Dimens.padding()), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
