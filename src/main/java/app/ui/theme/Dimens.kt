/*
 * Each call returns the same fixed value: 16 dp for spacing, 24 dp for icons.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing and icon size. */
object Dimens {
    fun padding(): Dp = 16.dp

    fun iconSize(): Dp = 24.dp
}
