/*
 * Renders the My Karaoke tab from the home view model. Each time the page shows, it reloads the
 * items and keeps only the favourites and history rows. Each row is drawn with a clear button and
 * its songs, followed by the navigation links. render receives an untyped composer, so the content
 * lambda is cast to a Function2 over Composer and Int and invoked with the composer from
 * ComposerBridge.
 */
package mykaraokepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.karaoke.songs.SongListViewModel
import app.login.ClearHistoryLambda
import app.login.clearFavorites
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.kca.model.AssetTypeV2
import kotlinx.coroutines.launch
import legal.HomeViewModel
import runtime.ComposerBridge
import screens.TabPage

/**
 * The My Karaoke tab: the user's rows (favourites and history, by the ids the app gives them), each
 * song opening its page and each row clearable, then the menu of DispatchFunction0's cases 9 to 15
 * (login, about, settings, account and settings, FAQ, contact).
 */
object MyKaraokePage {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(viewModel: HomeViewModel, composer: Any?, changed: Int) {
        // changed is ignored and 0 is always passed when the lambda is invoked below.
        val content: @Composable () -> Unit = {
            TabPage(StingrayKaraokeTabScreen.MyKaraokePage) {
                // The rows load again each time the page shows.
                LaunchedEffect(viewModel) { viewModel.reloadItems() }
                // Rows are drawn in the view model's order. Rows with any other id are dropped,
                // and a missing favourites or history row just draws nothing.
                viewModel.karaokeItems.value
                    .filter { it.id == SongListViewModel.FAVORITES_ID || it.id == SongListViewModel.HISTORY_ID }
                    .forEach { row -> UserRow(viewModel, row) }
                Menu(viewModel)
            }
        }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun UserRow(viewModel: HomeViewModel, row: com.valmeria.kca.model.KaraokeItem) {
        // Any row that is not favourites is treated as history, both for the clear action and for
        // the empty-list message.
        val favorites = row.id == SongListViewModel.FAVORITES_ID
        Row {
            Text(row.name.orEmpty(), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
            // Clearing is launched on the profile manager's IO scope rather than a composition
            // scope, so leaving the page does not cancel it.
            TextButton(onClick = {
                val profileManager = viewModel.profileManager
                profileManager.ioScope.launch {
                    if (favorites) clearFavorites(profileManager, AssetTypeV2.SONG) else ClearHistoryLambda(profileManager)()
                }
            }) { Text(stringResource(R.string.my_karaoke_clear)) }
        }
        // Null children count as an empty list, which shows the empty message.
        val songs = row.childItems.orEmpty()
        if (songs.isEmpty()) {
            Text(stringResource(if (favorites) R.string.str_no_favorite_songs_1 else R.string.str_no_song_play_history))
        }
        // Each song line shows its name and subtitle, either of which may be empty. A tap opens
        // the song with a null second argument.
        songs.forEach { song ->
            Text(
                "${song.name.orEmpty()} · ${song.subtitle.orEmpty()}",
                Modifier.clickable { viewModel.openKaraokeItem(song, null) }.padding(vertical = 6.dp),
            )
        }
    }

    @Composable
    private fun Menu(viewModel: HomeViewModel) {
        // The list order is the on-screen order. Login and About go through the view model's own
        // helpers, and the other entries go through its settings or info navigation managers.
        val items = listOf(
            R.string.login_title to { viewModel.showLoginScreen() },
            R.string.settings_about to { viewModel.onAboutClick() },
            R.string.settings_title to { viewModel.settingsNavigationManager.navigate(NavigationRoutes.SETTINGS) },
            R.string.account_settings_title to { viewModel.settingsNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS) },
            R.string.settings_faq to { viewModel.infoNavigationManager.navigate(NavigationRoutes.FAQ) },
            R.string.my_karaoke_contact_us to { viewModel.infoNavigationManager.navigate(NavigationRoutes.CONTACT_US) },
        )
        items.forEach { (label, action) ->
            Text(stringResource(label), Modifier.clickable(onClick = action).padding(vertical = 8.dp))
        }
    }
}
