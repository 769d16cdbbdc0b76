// Stand-in name: androidx.navigation.NavGraphBuilder as the decompiled graph code builds it:
// GraphBuilder(provider, startDestination, route), its destinations list (add hands a built
// destination to the graph) and build().
package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavigatorProvider

class GraphBuilder(provider: NavigatorProvider, startDestination: String, route: String?) :
    NavGraphBuilder(provider, startDestination, route) {

    @JvmField
    val destinations = Destinations()

    inner class Destinations {
        fun add(destination: NavDestination) = addDestination(destination)
    }
}
