/*
 * Builds a width constraint from the current LayoutMode and layout dimension flags: an optional
 * maximum width on tall screens, then a fill fraction of whatever width remains.
 */
package app.ui.responsive

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.LocalLayoutMode
import app.dimens.LayoutDimensions
import com.valmeria.karaoke.mobile.utils.LayoutMode

// Caps the width for the current layout mode, then fills a share of the available width.
fun Modifier.ResponsiveHeightModifier(
    isTallScreen: Boolean,
    fillMaxWidth: Boolean
): Modifier = composed {
    var heightModifier: Modifier = Modifier

    if (isTallScreen) {
        // Used as an expression without else, this when must cover every LayoutMode, so a new mode
        // fails to compile until it gets a cap.
        val height: Dp = when (LocalLayoutMode.current) {
            LayoutMode.NARROW_COMPACT -> 600.dp
            LayoutMode.WIDE_COMPACT -> 650.dp
            LayoutMode.WIDE_NORMAL, LayoutMode.WIDE_ULTRA, LayoutMode.NARROW_ULTRA,
            LayoutMode.SQUARE_ULTRA -> 700.dp
            LayoutMode.SQUARE_COMPACT, LayoutMode.NARROW_NORMAL,
            LayoutMode.SQUARE_NORMAL -> {
                // isMediumHeight is checked before isMediumWidth, so when both hold the cap is
                // 650.dp.
                when {
                    LayoutDimensions.isMediumHeight -> 650.dp
                    LayoutDimensions.isMediumWidth -> 600.dp
                    else -> 700.dp
                }
            }
        }

        heightModifier = Modifier.widthIn(max = height)
    }

    val layoutModifier: Modifier = this.then(heightModifier)

    val fraction = if (fillMaxWidth) {
        when (LocalLayoutMode.current) {
            LayoutMode.NARROW_COMPACT, LayoutMode.NARROW_NORMAL,
            LayoutMode.SQUARE_NORMAL, LayoutMode.NARROW_ULTRA,
            LayoutMode.SQUARE_COMPACT, LayoutMode.WIDE_COMPACT -> 0.9f
            else -> 0.85f
        }
    } else {
        when (LocalLayoutMode.current) {
            LayoutMode.NARROW_COMPACT, LayoutMode.NARROW_NORMAL,
            LayoutMode.SQUARE_COMPACT -> 0.9f
            LayoutMode.SQUARE_NORMAL, LayoutMode.NARROW_ULTRA,
            LayoutMode.WIDE_COMPACT -> 0.7f
            else -> 0.4f
        }
    }

    // The cap comes before the fraction, so the fraction applies to the capped width. In
    // WIDE_NORMAL on a tall screen without fillMaxWidth, a 1000.dp parent gives min(1000, 700) ×
    // 0.4 = 280.dp.
    layoutModifier.then(Modifier.fillMaxWidth(fraction))
}
