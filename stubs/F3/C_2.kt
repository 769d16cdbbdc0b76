// Stand-in name: androidx.navigation.NavHostController (navigation-runtime) as the decompiled code
// calls it: a served NavHostController whose short-named members hand on to NavController's own.
package F3

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

open class C_2(context: Context) : NavHostController(context) {

    /** The controller's impl, through which the code reads the current entry and navigates. */
    @JvmField
    val b = Impl()

    /** navigate(route, builder) */
    fun b(route: String, builder: Function1<NavOptionsBuilder, Any?>) = navigate(route) { builder(this) }

    /** popBackStack() */
    fun c(): Boolean = popBackStack()

    /** removeOnDestinationChangedListener(listener) */
    fun e(listener: o_2) = removeOnDestinationChangedListener(listener)

    /**
     * Each g() call wraps the current entry in a new j_2, so two calls never return the same
     * object, whereas currentBackStackEntry returns the entry itself.
     */
    inner class Impl {
        /** currentBackStackEntry */
        fun g(): j_2? = currentBackStackEntry?.let { j_2(it) }

        /** navigate(route, navOptions) */
        fun n(route: String, navOptions: NavOptions?) = navigate(route, navOptions)
    }

    companion object {
        /** popBackStack$default(controller, route): pops back to route, which stays. */
        @JvmStatic
        fun d(controller: C_2, route: String): Boolean = controller.popBackStack(route, false)
    }
}
