// Stand-in name: navigation-compose's NavGraphBuilder.composable$default(builder, route, arguments,
// ..., content, mask). The content is a composable lambda (e0.c_2) called with the animated scope,
// the back-stack entry as the project's F3.j_2, the Composer and the changed flags.
package navcompose

import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object ComposableRoutes {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun addRoute(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: e0.c_2, mask: Int) {
        // The mask is ignored; deep links and transitions always take their defaults.
        builder.composable(route, arguments ?: emptyList()) { entry -> content.invoke(this, F3.j_2(entry), currentComposer, 0) }
    }
}
