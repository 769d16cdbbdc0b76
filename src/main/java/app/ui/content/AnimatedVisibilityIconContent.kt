/*
 * Draws a drawable resource, given by its numeric id, as an icon with no content description,
 * tinted with the theme's current accent color; the visibility scope it receives is not read.
 */
package app.ui.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.AppColors

/** Icon shown as the content of an AnimatedVisibility block. */
object AnimatedVisibilityIconContent {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Icon(
            painter = painterResource(2131231031),
            contentDescription = null,
            modifier = Modifier,
            tint = AppColors.current().accent
        )
    }
}
