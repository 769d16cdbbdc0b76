// Stand-in name: navigation-common's navArgument(name, builder); the builder lambda receives the
// argument builder as the project's navigation.ApiRepository.
package navargs

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import navigation.ApiRepository

object NavArguments {
    @JvmStatic
    fun argument(name: String, builder: Function1<Any?, Any?>): NamedNavArgument =
        navArgument(name) { builder(ApiRepository(this)) }
}
