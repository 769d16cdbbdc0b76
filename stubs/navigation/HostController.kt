// Stand-in name: androidx.navigation.NavHostController, the project's F3.C_2.
package navigation

typealias HostController = F3.C_2
