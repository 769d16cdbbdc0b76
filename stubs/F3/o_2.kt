// Stand-in name: androidx.navigation.NavController.OnDestinationChangedListener, its callback as
// the decompiled code overrides it (a); the served listener's call hands on to it.
package F3

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface o_2 : NavController.OnDestinationChangedListener {
    /** onDestinationChanged */
    fun a(controller: C_2, destination: x_2, bundle: Bundle?)

    /**
     * A controller that is not a C_2 throws ClassCastException here.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        a(controller as C_2, destination, arguments)
}
