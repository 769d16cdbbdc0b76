/*
 * Opens a link in a viewing activity when it is clicked, with the URI taken from a regex match or
 * a plain string.
 */
package app.ui.compose2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import kotlin.text.MatchResult

class OpenUriAction(
    private val value: Any,
    private val context: Context,
    private val kind: Int
) : LinkInteractionListener {

    override fun onClick(event: LinkAnnotation) {
        // Kind 0 expects a MatchResult and uses its matched text; any other kind expects a String.
        // A mismatched value throws ClassCastException on the cast.
        when (kind) {
            0 -> {
                val value = value as MatchResult
                val uri = value.value
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(intent)
            }
            else -> {
                val value = value as String
                val uri = value
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(intent)
            }
        }
    }
}
