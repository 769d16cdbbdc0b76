package homepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.settings.ItemClickHandler
import app.account.settings.KaraokeSwimlaneAction
import app.home.HomeViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import runtime.ComposerBridge
import screens.TabPage

/**
 * The Homepage tab: its title, then the home feed's rows, each its title and the names of its
 * first six items, with "See all" when it has more (as app/ui/compose2/KaraokeSectionItem.kt
 * draws them; its banner and section tiles are not in the tree). A tile opens its item through
 * the view model, tagged with its row as the swimlane source. The rows load each time the page
 * shows.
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
        LaunchedEffect(viewModel) { viewModel.onPrepare() }
        val onItemClick = remember(viewModel) { viewModel::openKaraokeItem }
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            for (row in viewModel.itemsState.value) {
                // Rows with no child items draw nothing.
                val children = row.childItems.orEmpty().ifEmpty { null } ?: continue
                Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(row.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                    if (children.size > 6) {
                        val onMore = remember(onItemClick, row) { KaraokeSwimlaneAction(onItemClick, row, 2) }
                        Text(stringResource(R.string.home_see_all), modifier = Modifier.clickable { onMore.invoke() })
                    }
                }
                val onTile = remember(onItemClick, row) { ItemClickHandler(onItemClick, row, 3) }
                Row(modifier = Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    for (item in children.take(6)) {
                        Text(item.name.orEmpty(), modifier = Modifier.clickable { onTile(item) }.padding(vertical = 8.dp))
                    }
                }
            }
        }
    }
}
