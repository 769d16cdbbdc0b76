/*
 * Syncs the player's side menu state with the current navigation entry. It strips the argument
 * part from the entry's route, matches the rest to a PlayerSideMenuRoute, stores that route, logs
 * the navigation, and copies a decoded title argument into titleState.
 */
package app.karaoke.lambdas

import com.valmeria.karaoke.mobile.ui.player.PlayerSideMenuRoute
import java.net.URLDecoder

class PlayerRouteSyncJob(
    private val entryState: W.Z_2,
    private val viewModel: PlayerViewModel,
    private val routeState: W.Z_2,
    private val titleState: W.Z_2
) : suspend (Fa.A_2) -> Unit {

    override suspend fun invoke(scope: Fa.A_2) {
        val backStackEntry = entryState.value as F3.j_2?
        val destination = backStackEntry?.e
        var routePattern: String? = destination?.let { it.e.e as String? }

        if (routePattern != null) {
            // Cuts the route at the first "/{", so "menu/{id}/{title}" becomes "menu"; a route
            // without "/{" is compared whole.
            val braceIndex = routePattern.indexOf("/{")
            if (braceIndex != -1) {
                routePattern = routePattern.substring(0, braceIndex)
            }
        }

        val matchedRoute = PlayerSideMenuRoute
            .entries
            .firstOrNull { it.value == routePattern }

        // With no matching route, nothing is stored or logged.
        if (matchedRoute != null) {
            routeState.value = matchedRoute

            val currentRoute = routeState.value as PlayerSideMenuRoute
            // routes 0, 2 and 5 are tracked by name, the others by name plus their id argument
            when (currentRoute.ordinal) {
                0, 5, 2 -> {
                    viewModel.navigationLogger.trackNavigation(
                        matchedRoute.name,
                        null as SouvenirTab?,
                        true
                    )
                }
                4, 3, 1 -> {
                    val backStackEntry = entryState.value as F3.j_2?
                    val idValue = backStackEntry
                        ?.let { it.t.a() }
                        ?.let { it.getString("id") }
                    // Without an id argument, these routes are not logged at all.
                    if (idValue != null) {
                        // The id is URL-decoded as UTF-8 before being joined to the route name
                        // with a slash.
                        val decodedId = URLDecoder.decode(idValue, "utf-8")
                        val logId = "${(routeState.value as PlayerSideMenuRoute).name}/$decodedId".P("?")
                        viewModel.navigationLogger.trackNavigation(
                            logId,
                            null as SouvenirTab?,
                            false
                        )
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // The title is read whichever route matched, and it replaces titleState only when
            // present, so a missing title keeps the previous one.
            val backStackEntry = entryState.value as F3.j_2?
            val titleValue = backStackEntry
                ?.let { it.t.a() }
                ?.let { it.getString("title") }
            if (titleValue != null) {
                titleState.value = URLDecoder.decode(titleValue, "utf-8")
            }
        }
    }

}
