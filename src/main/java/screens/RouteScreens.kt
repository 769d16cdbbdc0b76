/*
 * Draws the MAIN graph's route screens from the view models passed in, and each entry point hands
 * its content and composer to SettingsScreens.show, which runs the composable lambda. Every screen
 * starts its view model's reload in a LaunchedEffect keyed on that view model, so the load runs
 * once per view model and runs again only for a different one. All screens switch on loadingState
 * in the same way: Loading draws a progress indicator, Error draws the unavailable text, and Done
 * draws the content, which for the list pages is ItemList fed from songsFlow.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.karaoke.songs.BaseViewModel
import app.karaoke.songs.SongListViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.KaraokeItem

/**
 * The screens of the MAIN graph's routes (NavDestinationContent), each drawing its view model: the
 * view model loads when the screen shows; while it loads a progress indicator shows, a failed load
 * shows "not available". The screens' own composables are not in the tree; each route's screen
 * function hands on to this one, the songs and artists pages to a list of the item's children.
 */
object RouteScreens {
    /**
     * The songs and artists routes draw the same list screen, so what it lists comes only from the
     * view model's id and songsFlow.
     */
    @JvmStatic fun songPageScreen(viewModel: SongListViewModel, composer: Any?, changed: Int) = SettingsScreens.show(composer) { ListScreen(viewModel) }
    @JvmStatic fun artistsScreen(viewModel: SongListViewModel, composer: Any?, changed: Int) = SettingsScreens.show(composer) { ListScreen(viewModel) }
    /** Contact us (the LEGAL route's only one): its title, as the settings pages show theirs; its view model has no data. */
    @JvmStatic fun legalScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) =
        SettingsScreens.show(composer) { SettingsScreens.Page(viewModel, stringResource(R.string.my_karaoke_contact_us)) {} }
    /**
     * The navigation and loading routes draw only their view model's load state, and nothing under
     * it once Done.
     */
    @JvmStatic fun navigationScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun loadingScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)

    private fun show(viewModel: BaseViewModel, composer: Any?) = SettingsScreens.show(composer) { Screen(viewModel) }

    /**
     * A songs or artists page (songs/{id}, artists/{id}): the title its route gives, else the
     * listed item's name, then the item's children; each opens as the view model opens an item.
     */
    @Composable
    private fun ListScreen(viewModel: SongListViewModel) {
        // The route sets the id after the view model is made, so a load that ran without it runs again.
        LaunchedEffect(viewModel) { viewModel.reload(viewModel.currentQuery != viewModel.id) }
        // Inside a navigation destination the current view-model store owner is the back-stack
        // entry. Anywhere else the cast gives null, and the title falls back to the repository
        // item's name.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
        // The routes put the title in URL-encoded (NavigationRoutes.titled), as the source id is read back.
        val title = entry?.arguments?.getString("title")?.let { java.net.URLDecoder.decode(it, "utf-8") } ?: viewModel.karaokeItemRepository.findItem(viewModel.id)?.name
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(title.orEmpty(), style = MaterialTheme.typography.headlineMedium)
            // Before Done, songsFlow is never collected, so only the title shows above the
            // indicator or the error.
            when (viewModel.loadingState.value) {
                LoadingState.Loading -> CircularProgressIndicator()
                LoadingState.Error -> Text(stringResource(R.string.unavailable_item_title))
                // Each row opens its item through openKaraokeItem with a null second argument, the
                // same call the explore tab makes.
                LoadingState.Done -> ItemList(viewModel.songsFlow.collectAsState().value) { viewModel.openKaraokeItem(it, null) }
            }
        }
    }

    /** Catalogue items, one a row: the name, under it the subtitle; tapping a row opens it. */
    @Composable
    fun ItemList(items: List<KaraokeItem>, onItem: (KaraokeItem) -> Unit) {
        // All rows sit in one scrolling column, so every item is composed at once, however long
        // the list is.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            for (item in items) {
                // clickable comes before padding, so the whole padded row takes the tap, not just
                // its text.
                Column(modifier = Modifier.fillMaxWidth().clickable { onItem(item) }.padding(vertical = 8.dp)) {
                    Text(item.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                    // An item with a null subtitle gets a single line, and a null name shows as an
                    // empty title.
                    item.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }

    @Composable
    private fun Screen(viewModel: BaseViewModel) {
        // This screen always passes false to reload, while the list screen passes true when the
        // query and the id differ.
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            when (viewModel.loadingState.value) {
                LoadingState.Loading -> CircularProgressIndicator()
                LoadingState.Error -> Text(stringResource(R.string.unavailable_item_title))
                LoadingState.Done -> {}
            }
        }
    }
}
