/*
 * A NavOptionsBuilder block: when popped.d holds a route, it pops up to that route inclusively;
 * otherwise it adds no options.
 */
package app.ui.navigation

import androidx.navigation.NavOptionsBuilder

import n9.D_2

/**
 * Options for AppNavigationManager.navigate: when [popped] holds the route just removed from the
 * top of the back stack, the controller pops that route too, so the new route takes its place.
 * Only kind 0 is built.
 */
class NavigateOptions(
    val popped: D_2,
    kind: Int,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        // A null d means no pop, so the navigation pushes normally. A non-String d would throw at
        // the cast.
        val route = popped.d as String? ?: return
        p1.popUpTo(route) {
            // inclusive removes the named route itself as well as everything above it.
            inclusive = true
        }
    }
}
