// Stand-in name: androidx.navigation.NavBackStackEntry.
package navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
