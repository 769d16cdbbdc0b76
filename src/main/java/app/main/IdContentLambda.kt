/*
 * A singleton composable that renders the icon for a given string id through IconResources.
 */
package app.main

import androidx.compose.runtime.Composable
import icons.IconResources

object IdContentLambda : @Composable (String) -> Unit {
    @Composable
    override fun invoke(id: String) {
        IconResources.Icon(id)
    }
}
