/*
 * Handles back for the song queue panel. Unless i.r() returns true, it hands
 * SideMenuType.SONG_QUEUE to onSelect when the current route equals the graph's start route, and
 * otherwise pops one back stack entry.
 */
package app.karaoke.lambdas

import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import io.sentry.hints.i
import androidx.navigation.NavHostController

class NavigateBackAction(
    val navController: NavHostController,
    val onSelect: Function1<Any?, *>
) : () -> Unit {
    override fun invoke() {
        if (!i.r()) {
            val navController = navController
            val core = navController
            val destination = core.currentDestination
            // At the start destination, going back switches the side menu to the song queue.
            if (destination?.route == core.graph.startDestinationRoute) {
                val type = SideMenuType.SONG_QUEUE
                onSelect.invoke(type)
            } else {
                navController.popBackStack()
            }
        }
    }
}
