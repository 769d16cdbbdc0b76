/*
 * render is the entry point called from outside Compose. It wraps Content in a composable lambda
 * and invokes it with the composer that ComposerBridge.real returns for the raw argument, passing
 * 0 as the changed flags.
 */
package companionpage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.queue.QueueViewModel
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import runtime.ComposerBridge
import screens.TabPage

/**
 * The Companion tab: the companion session that CompanionManager opens, its code and the URL a
 * phone joins it by (empty until the relay has opened the lobby).
 */
object CompanionPage {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(viewModel: QueueViewModel, composer: Any?, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun Content() {
        // collectAsState subscribes for as long as Content stays composed, and recomposes the page
        // whenever a new session id or URL arrives.
        val sessionId = CompanionManager.companionSessionId.collectAsState().value
        val url = CompanionManager.companionUrl.collectAsState().value
        TabPage(StingrayKaraokeTabScreen.CompanionPage) {
            Text(sessionId)
            Text(url)
        }
    }
}
