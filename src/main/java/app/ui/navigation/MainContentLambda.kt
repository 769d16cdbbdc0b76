/*
 * Composable content for routes, chosen by kind. Kinds other than 4 go to Registration. Kind 4
 * builds the song page: viewModel creates its SongViewModel from the application's AppComponent,
 * and a LaunchedEffect keyed on the route's id passes the id to the view model and starts loading.
 * The page then recomposes from the view model's Compose state. Registration reaches its view
 * model through main.findRegistrationDestination and Hilt's factory on that entry, so the four
 * registration routes share one instance.
 */
package app.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.BaseApplication
import app.api.DeepLinkHandler
import app.catalog.CatalogViewModel
import app.core.LocaleHolder
import app.di.AppComponent
import app.home.SongQueueViewModel
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.playback.SongQueueManager
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.ui.compose2.SettingsScreenContent
import app.ui.compose2.SongAddHandler
import app.ui.compose2.SongQueueViewModel as SongViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * Contents of the MAIN graph's routes that take the main screen's view model, by kind: 0 to 3 the
 * product registration form, info, terms and success (SettingsScreenContent's variants 0, 1, 3 and
 * 2, on the view model of the registration graph's entry, which the main view model finds), 4 the
 * song page of the route's "id" (its own view model on the route's entry):
 * loading, then the song's title and artist, its actions (sing now, next, last) through
 * SongAddHandler, and its related songs, each opening its own page; or "not available" when the
 * API has no such song or fails.
 */
class MainContentLambda(
    val main: SongQueueViewModel,
    val kind: Int,
) : @Composable (Any?, Any?) -> Unit {
    /**
     * FlowRow is an experimental layout API, hence the opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        // Every kind except 4 goes to Registration, which indexes its table by kind, so only kinds
        // 0 to 3 are valid there.
        if (kind != 4) {
            Registration()
            return
        }
        // Reads the "id" string through p2. If a() is null the id is null, and loadData then
        // returns without loading.
        val id = (p2 as F3.j_2).t.a()?.getString("id")
        val context = LocalContext.current
        // The initializer runs only when the current ViewModelStoreOwner has no SongViewModel yet.
        // Later recompositions get the same instance.
        val page = viewModel {
            val c = (context.applicationContext as BaseApplication).c() as AppComponent
            // Each provider's get() is cast to its type and passed in the order of SongViewModel's
            // constructor.
            SongViewModel(
                c.songsRepository.get() as SongsRepository, c.songQueueManager.get() as SongQueueManager,
                c.playerControllerFactory.get() as PlayerControllerFactory, c.trialManager.get() as TrialManager,
                c.userSession.get() as UserSession, c.profileManager.get() as ProfileManager,
                c.appNavigationManager.get() as AppNavigationManager, c.karaokeItemRepository.get() as KaraokeItemRepository,
                c.deepLinkHandler.get() as DeepLinkHandler, c.localeHolder.get() as LocaleHolder,
            )
        }
        // Keyed on id: recompositions with the same id do not reload, and a new id restarts this
        // block.
        LaunchedEffect(id) {
            // songId must be set before reload, because loadData returns at once while it is null.
            page.songId = id
            page.refreshState()
            page.reload(true)
        }
        // Reading the state here makes this content recompose when the song arrives.
        val song = page.song.value
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
            when {
                // Loading is checked first, so the spinner shows even over an earlier song. After
                // that, a null song covers both an unknown song and a failed load.
                page.loadingState.value == LoadingState.Loading -> CircularProgressIndicator()
                song == null -> Text(stringResource(R.string.unavailable_item_title), style = MaterialTheme.typography.headlineMedium)
                else -> {
                    Text(song.title.orEmpty(), style = MaterialTheme.typography.headlineMedium)
                    Text(song.artistName.orEmpty())
                    // A new handler is created on each recomposition, bound to this page's view
                    // model.
                    val add = SongAddHandler(context, false, false, page)
                    FlowRow(Modifier.padding(vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { add(SongQueuePosition.SING_NOW) }) { Text(stringResource(R.string.song_sing_now)) }
                        Button(onClick = { add(SongQueuePosition.SING_NEXT) }) { Text(stringResource(R.string.song_sing_next)) }
                        Button(onClick = { add(SongQueuePosition.SING_LAST) }) { Text(stringResource(R.string.song_sing_last)) }
                        // The limit callback is empty, so reaching the favourites limit triggers
                        // nothing beyond what toggleFavorite does itself.
                        Button(onClick = { page.toggleLike {} }) {
                            Text(stringResource(if (page.isFavorite.value) R.string.song_liked else R.string.song_like))
                        }
                    }
                    Text(stringResource(R.string.song_related_songs), style = MaterialTheme.typography.titleMedium)
                    // Each related item opens through the base class's openKaraokeItem, with null
                    // as its second argument.
                    page.relatedSongs.value.forEach { item ->
                        Text(
                            "${item.name.orEmpty()} · ${item.subtitle.orEmpty()}",
                            Modifier.clickable { page.openKaraokeItem(item, null) }.padding(vertical = 8.dp),
                        )
                    }
                }
            }
        }
    }

    /** The registration's screen of this kind, its view model shared by the graph's four routes. */
    @Composable
    private fun Registration() {
        // remember runs the lookup once while this content stays in composition.
        val entry = remember { main.findRegistrationDestination() }
        // Hilt's factory on the entry, as NavDestinationContent makes its routes' view models.
        val factory = O4.u_2.C(entry, currentComposer)
        // The view model is stored on the registration entry, so every route that uses that entry
        // gets the same CatalogViewModel.
        val registration = viewModel(CatalogViewModel::class.java, entry, null, factory, entry.defaultViewModelCreationExtras)
        // Maps kind to a variant: for example, kind 2 selects variant 3 and kind 3 selects variant
        // 2.
        SettingsScreenContent(registration, intArrayOf(0, 1, 3, 2)[kind]).content(PaddingValues(16.dp))
    }
}
