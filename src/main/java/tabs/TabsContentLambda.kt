/*
 * Shows the tab area's navigation. On composition it fetches the TAB controller from the shared
 * navigation manager. It then builds the tab graph on that controller's navigator provider, with
 * Homepage as the start, and fills it through NavGraphLambda using home, explore, companion and
 * myKaraoke. Finally it shows the graph in a NavHost inside
 * ApplyPlaybackSettingAction.WithoutOwnBack.
 */
package tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import app.browse.StandardBrowseViewModel
import app.home.HomeViewModel
import app.home.SongQueueViewModel
import app.queue.QueueViewModel
import app.ui.navigation.NavGraphLambda
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import navigation.GraphBuilder
import screens.ApplyPlaybackSettingAction

/**
 * The TABS route's content (kind 1): the selected tab's page, in a NavHost on the TAB controller
 * over the tab graph (NavGraphLambda kind 1). AppNavigationManager.switchTab and onBackPressed move
 * that controller to the tab's name; the start is the Homepage, the tab the manager starts on.
 */
class TabsContentLambda(
    val main: SongQueueViewModel,
    val home: HomeViewModel,
    val explore: StandardBrowseViewModel,
    val companion: QueueViewModel,
    val myKaraoke: legal.HomeViewModel,
    val kind: Int,
) : @Composable (Any?, Any?) -> Unit {
    /**
     * Both parameters are ignored: what is drawn depends only on the constructor's view models and
     * the manager's controller.
     */
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        // MainContentLambda registers the TAB controller before this content composes.
        val navController = ApplyPlaybackSettingAction.navigationManager().controllers[NavigationType.TAB]!!
        // Keyed on the controller, so the graph is built once and rebuilt only if a different TAB
        // controller is found; without remember each recomposition would hand NavHost a freshly
        // built graph.
        val graph = remember(navController) {
            GraphBuilder(navController.navigatorProvider, StingrayKaraokeTabScreen.Homepage.name, null)
                .apply { NavGraphLambda(home, explore, navController, companion, myKaraoke).invoke(this) }
                .build()
        }
        ApplyPlaybackSettingAction.WithoutOwnBack { NavHost(navController, graph) }
    }
}
