// Stand-in name: androidx.navigation.NavDestination.
package F3

typealias x_2 = androidx.navigation.NavDestination
