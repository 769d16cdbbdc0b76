/*
 * A markdown plugin whose configure step leaves the registry unchanged.
 */
package app.ui2

import app.ui.compose.ComposeRegistry
import markdown.MarkdownPlugin

class NoOpPlugin : MarkdownPlugin() {
    override fun onConfigure(builder: ComposeRegistry) {
        // noop
    }
}
