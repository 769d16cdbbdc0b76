// Stand-in name: the NavController's internal back-stack state, to which its state restoring hands
// each restored entry (navigation-runtime keeps it internal; the controller passes it in).
package navstate

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

interface ControllerState {
    fun addEntry(destination: NavDestination, arguments: Bundle?, entry: NavBackStackEntry, backQueue: List<Any?>)
}
