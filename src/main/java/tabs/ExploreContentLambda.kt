/*
 * Draws the explore tab as a composable function object. It starts the browse view model's reload,
 * reads the search text flow, and draws a search field whose edits go to the search manager with a
 * 300 ms debounce. A blank query shows the loaded browse items. Any other query shows the search's
 * load state and results, with each result followed by its child items.
 */
package tabs

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.browse.StandardBrowseViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import navigation.HostController
import screens.RouteScreens.ItemList
import screens.TabPage

/**
 * The ExplorePage route's content (kind 1): the search field over the browse list the view model
 * loads (the catalogue's collections); with text in the field, the search's results instead: each
 * artist whose songs match, then those songs, or the empty state when nothing matches. Tapping an
 * entry opens it as the view model opens an item.
 */
class ExploreContentLambda(
    val kind: Int,
    val viewModel: StandardBrowseViewModel,
    val navController: HostController,
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        val query = viewModel.searchTextFlow.collectAsState().value
        TabPage(StingrayKaraokeTabScreen.ExplorePage) {
            OutlinedTextField(
                value = query,
                onValueChange = { viewModel.searchManager.search(it, SEARCH_DEBOUNCE_MS) },
                label = { Text(stringResource(R.string.search_hint)) },
                singleLine = true,
            )
            // The load state's source depends on the query. A blank query uses the browse load's
            // state and any other query uses the search's flow, so a running search shows the
            // indicator without touching the browse list.
            val loading = if (query.isBlank()) viewModel.loadingState.value else viewModel.loadingStateFlow.collectAsState().value
            val results = viewModel.resultsFlow.collectAsState().value
            when {
                loading == LoadingState.Loading -> CircularProgressIndicator()
                loading == LoadingState.Error -> Text(stringResource(R.string.unavailable_item_title))
                query.isBlank() -> ItemList(viewModel.karaokeItems.value) { viewModel.openKaraokeItem(it, null) }
                results.isEmpty() -> Text(stringResource(R.string.search_no_results))
                else -> ItemList(results.flatMap { listOf(it) + it.childItems.orEmpty() }) { viewModel.openKaraokeItem(it, null) }
            }
        }
    }

    companion object {
        /** The pause after the last key before the text is searched. */
        const val SEARCH_DEBOUNCE_MS = 300L
    }
}
