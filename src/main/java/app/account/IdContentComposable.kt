/*
 * Renders ComposeStub for the given id and adds nothing else.
 */
package app.account

import androidx.compose.runtime.Composable
import app.ui.content.ComposeStub

@Composable
fun IdContentComposable(id: String) {
    ComposeStub(id)
}
