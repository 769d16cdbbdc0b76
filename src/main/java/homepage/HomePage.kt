package homepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.HomeViewModel
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import runtime.ComposerBridge
import screens.TabPage

/** The Homepage tab: its title (the feed's rows come with their issue). */
object HomePage {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(viewModel: HomeViewModel, composer: Any?, changed: Int) {
        val content: @Composable () -> Unit = { TabPage(StingrayKaraokeTabScreen.Homepage) {} }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }
}
