package mykaraokepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import legal.HomeViewModel
import runtime.ComposerBridge
import screens.TabPage

/** The My Karaoke tab: its title (the user's rows and menu come with their issue). */
object MyKaraokePage {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(viewModel: HomeViewModel, composer: Any?, changed: Int) {
        val content: @Composable () -> Unit = { TabPage(StingrayKaraokeTabScreen.MyKaraokePage) {} }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }
}
