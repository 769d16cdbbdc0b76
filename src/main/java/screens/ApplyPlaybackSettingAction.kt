package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.BaseApplication
import app.browse.StandardBrowseViewModel
import app.di.AppComponent
import app.home.HomeViewModel
import app.home.SongQueueViewModel
import app.queue.QueueViewModel
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen

/**
 * The tabs route of the main screen: the selected tab's page, in a NavHost on the TAB controller.
 * AppNavigationManager.switchTab and onBackPressed move that controller to the tab's name, so each
 * tab's route is its StingrayKaraokeTabScreen name and the start is the Homepage, the tab the
 * manager starts on.
 */
object ApplyPlaybackSettingAction {

    /**
     * [viewModel] is the main screen's; the others are the pages': [searchViewModel] the Homepage,
     * [partyViewModel] the ExplorePage (browse and search), [queueViewModel] the CompanionPage and
     * [playbackViewModel] the MyKaraokePage (the user's own karaoke items).
     */
    @Composable
    fun Content(
        viewModel: SongQueueViewModel,
        searchViewModel: HomeViewModel,
        partyViewModel: StandardBrowseViewModel,
        queueViewModel: QueueViewModel,
        playbackViewModel: legal.HomeViewModel,
    ) {
        val context = LocalContext.current
        val appNavigationManager =
            remember {
                ((context.applicationContext as BaseApplication).c() as AppComponent)
                    .appNavigationManager.get() as AppNavigationManager
            }
        // MainContentLambda registers the TAB controller before this content composes.
        val navController = appNavigationManager.controllers[NavigationType.TAB]!!
        NavHost(
            navController = navController,
            startDestination = StingrayKaraokeTabScreen.Homepage.name,
        ) {
            composable(StingrayKaraokeTabScreen.Homepage.name) { HomePage(searchViewModel) }
            composable(StingrayKaraokeTabScreen.ExplorePage.name) { ExplorePage(partyViewModel) }
            composable(StingrayKaraokeTabScreen.CompanionPage.name) { CompanionPage(queueViewModel) }
            composable(StingrayKaraokeTabScreen.MyKaraokePage.name) { MyKaraokePage(playbackViewModel) }
        }
    }

    // Each page shows its tab's title only; the pages' own content is not in the build.

    @Composable
    fun HomePage(viewModel: HomeViewModel) {
        TabPage(StingrayKaraokeTabScreen.Homepage)
    }

    @Composable
    fun ExplorePage(viewModel: StandardBrowseViewModel) {
        TabPage(StingrayKaraokeTabScreen.ExplorePage)
    }

    @Composable
    fun CompanionPage(viewModel: QueueViewModel) {
        TabPage(StingrayKaraokeTabScreen.CompanionPage)
    }

    @Composable
    fun MyKaraokePage(viewModel: legal.HomeViewModel) {
        TabPage(StingrayKaraokeTabScreen.MyKaraokePage)
    }

    @Composable
    private fun TabPage(tab: StingrayKaraokeTabScreen) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
        ) {
            Text(
                text = stringResource(tab.labelId),
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}
