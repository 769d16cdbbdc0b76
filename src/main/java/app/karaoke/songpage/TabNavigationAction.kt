/*
 * Runs the song page's empty-state action. With rootScreen 0 it registers a Homepage destination
 * listener on the main controller and trims the back stack down to its topmost tab screen. Only if
 * entries were removed does it move the tab controller to Homepage when needed and send the main
 * controller to the tabs route. Any other rootScreen shows a top bar through ComposeHost, built
 * from the view model's resource ids.
 */
package app.karaoke.songpage

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import app.ui.compose2.ScreenTopBar
import app.ui.compose.ComposeHost
import app.ui.navigation.NavigationEvent

internal class TabNavigationAction(
    private val viewModel: SongPageViewModel,
    private val rootScreen: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (rootScreen) {
            0 -> {
                val tabScreen = StingrayKaraokeTabScreen.Homepage
                val navManager = viewModel.appNavigationManager
                // The listener is added on every invocation, even when nothing is popped, and is
                // skipped when there is no MAIN controller.
                val mainController = navManager.controllers[NavigationType.MAIN]
                if (mainController != null) {
                    mainController.addOnDestinationChangedListener(NavigationEvent(navManager, tabScreen))
                }

                // Pop entries until a tab screen is on top; navigate only if something was popped
                var needsNavigateToTabs = false
                // The loop always leaves at least one entry. For example, [Homepage, A, B], with A
                // and B not tab names, pops B and then A, and stops at size 1.
                while (navManager.backStack.size > 1) {
                    val last = navManager.backStack.last()
                    // An entry counts as a tab only if its route equals an entry name exactly, so
                    // a route carrying arguments is popped.
                    val match = StingrayKaraokeTabScreen.entries
                        .find { s -> s?.name == last }
                    if (match == null) {
                        navManager.backStack.removeAt(navManager.backStack.size - 1)
                        needsNavigateToTabs = true
                    } else {
                        break
                    }
                }

                if (needsNavigateToTabs) {
                    // Runs only when the pops left a tab other than Homepage on top.
                    if (navManager.backStack.last() != tabScreen.name) {
                        val context = navManager.getController(NavigationType.TAB)
                        context.navigate(tabScreen.name)
                    }
                    // This runs after any tab switch, so the main controller lands on the tabs
                    // route with Homepage selected.
                    val mainController = navManager.controllers[NavigationType.MAIN]
                    if (mainController != null) {
                        mainController.navigate(NavigationRoutes.TABS.value)
                    }
                }
            }
            else -> {
                // A non-zero rootScreen needs both resource ids to be set, or !! throws
                // NullPointerException.
                val title = viewModel.titleRes.value!!
                val subtitle = viewModel.subtitleRes.value!!
                val actionLabel = viewModel.titleRes.value!!
                ComposeHost.show {
                    // A null view-model id is passed on as an empty string.
                    ScreenTopBar(viewModel.id.orEmpty(), title, subtitle, actionLabel, viewModel)
                }
            }
        }
    }
}
