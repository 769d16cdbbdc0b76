// Stand-in name: navigation-compose's NavHost entry content (the destination's composable content
// for a back-stack entry in its AnimatedContent scope), under an invented name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

fun EntryContent(entry: NavBackStackEntry, scope: AnimatedContentScope): @Composable () -> Unit = {
    // The destination's content compiled: (scope, entry, composer, changed flags).
    val content = (entry.destination as ComposeNavigator.Destination).content as Any
    (content as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>).invoke(scope, entry, currentComposer, 0)
}
