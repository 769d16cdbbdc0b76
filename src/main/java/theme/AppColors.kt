/*
 * Keeps one fixed palette in colors and uses it two ways. current derives the role colours from it
 * on each call, and Theme maps three palette entries onto a Material 3 dark scheme. Changing a
 * palette value therefore changes both.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * The app's colours and the theme its screens are drawn in (dark).
 */
object AppColors {
    class Colors(
        val background: Color,
        val navigationBackground: Color,
        val panelBackground: Color,
        val accent: Color,
        val inactive: Color,
    )

    val colors = Colors(
        background = Color(0xFF000000),
        navigationBackground = Color(0xFF16161A),
        panelBackground = Color(0xFF222228),
        accent = Color(0xFFE6007E),
        inactive = Color(0xFF9A9AA0),
    )

    /** The colours the first commit's screens ask for by role (AppColors.current()). */
    class Roles(val primaryText: Color, val secondary: Color, val accent: Color)

    /**
     * Returns a new Roles on each call; primaryText is always Color.White, and the other two are
     * read from colors.
     */
    @Composable
    fun current() = Roles(primaryText = Color.White, secondary = colors.inactive, accent = colors.accent)

    /** Draws content, a compiled lambda (composer, changed flags), inside the app's theme. */
    @Composable
    fun Theme(content: Function2<*, *, *>) {
        /**
         * Only primary, background and surface are set; every other scheme role keeps
         * darkColorScheme's default.
         */
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary = colors.accent,
                background = colors.background,
                surface = colors.panelBackground,
            ),
        ) {
            // Remembered, so the same object lasts across recompositions; update then gives it the
            // latest content before it is invoked with the current composer and 0 as the changed
            // flags.
            val lambda = remember { e0.c_2(-1, content, true) }
            lambda.update(content)
            lambda.invoke(currentComposer, 0)
        }
    }
}
