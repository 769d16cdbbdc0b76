/*
 * Adapts a plain callback to a link listener and ignores which annotation was clicked.
 */
package app.ui.compose2

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class InvokeAction(private val onClick: () -> Unit) : LinkInteractionListener {

    override fun onClick(event: LinkAnnotation) {
        onClick.invoke()
    }
}
