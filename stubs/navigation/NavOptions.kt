// Stand-in name: androidx.navigation.NavOptionsBuilder (launchSingleTop, restoreState), as a
// navigate call's options lambda receives it.
package navigation

typealias NavOptions = androidx.navigation.NavOptionsBuilder
