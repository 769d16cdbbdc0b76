/*
 * render wraps the page in a composable lambda and invokes it with the composer from
 * ComposerBridge. Feed starts the loading, then draws one lazy item for each row in the view
 * model's state.
 */
package homepage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.compose2.Content
import app.home.HomeViewModel
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import runtime.ComposerBridge
import screens.TabPage

/**
 * The Homepage tab: its title, then the home feed's rows (app/ui/compose2/KaraokeSectionItem.kt): each
 * its title and the names of its first six items, with "See all" when it has more. A tile opens its
 * item through the view model, tagged with its row as the swimlane source. The rows load each time
 * the page shows.
 */
object HomePage {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(viewModel: HomeViewModel, composer: Any?, changed: Int) {
        val content: @Composable () -> Unit = { TabPage(StingrayKaraokeTabScreen.Homepage) { Feed(viewModel) } }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun Feed(viewModel: HomeViewModel) {
        // The effect is keyed on the view model, so onPrepare runs once each time Feed enters
        // composition, and again if a different view model is passed.
        LaunchedEffect(viewModel) { viewModel.onPrepare() }
        // Remembering the reference hands Content the same function on every recomposition.
        val onItemClick = remember(viewModel) { viewModel::openKaraokeItem }
        // Reading the state value subscribes Feed to it, so new rows recompose the list.
        val rows = viewModel.itemsState.value
        LazyColumn {
            items(rows.size) { index -> Content(rows, onItemClick, PaddingValues(0.dp), onItemClick, index) }
        }
    }
}
