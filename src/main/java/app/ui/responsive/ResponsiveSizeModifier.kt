/*
 * Builds a height constraint from the current LayoutMode and dimension flags. Tall content gets a
 * maximum height from one of two three-step scales, chosen by isWide. The content then either
 * wraps its own height or fills a mode-dependent share of the capped height.
 */
package app.ui.responsive

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.LocalLayoutMode
import app.dimens.LayoutDimensions
import com.valmeria.karaoke.mobile.utils.LayoutMode

// Caps the height for the current layout mode, then fills a share of the available height
// (or wraps the content height when isFullWidth is set).
fun Modifier.ResponsiveSizeModifier(
    isTall: Boolean,
    isWide: Boolean,
    isFullWidth: Boolean
): Modifier = composed {
    var heightModifier: Modifier = Modifier

    if (isTall) {
        val smallHeight: Dp
        val mediumHeight: Dp
        val largeHeight: Dp
        // Wide content uses the lower scale of 390/430/600.dp, against 600/650/700.dp otherwise.
        if (isWide) {
            smallHeight = 390.dp
            mediumHeight = 430.dp
            largeHeight = 600.dp
        } else {
            smallHeight = 600.dp
            mediumHeight = 650.dp
            largeHeight = 700.dp
        }

        val height: Dp = when (LocalLayoutMode.current) {
            LayoutMode.WIDE_ULTRA -> mediumHeight
            LayoutMode.WIDE_COMPACT, LayoutMode.SQUARE_COMPACT,
            LayoutMode.WIDE_NORMAL, LayoutMode.SQUARE_NORMAL -> {
                // isMediumHeight wins over isMediumWidth. For example, wide content in WIDE_NORMAL
                // with only isMediumWidth set gets 390.dp.
                when {
                    LayoutDimensions.isMediumHeight -> mediumHeight
                    LayoutDimensions.isMediumWidth -> smallHeight
                    else -> largeHeight
                }
            }
            // NARROW_COMPACT consults isCompactWidth instead of the medium flags.
            LayoutMode.NARROW_COMPACT -> {
                if (LayoutDimensions.isCompactWidth) smallHeight
                else mediumHeight
            }
            LayoutMode.NARROW_NORMAL, LayoutMode.NARROW_ULTRA,
            LayoutMode.SQUARE_ULTRA -> largeHeight
        }

        heightModifier = Modifier.heightIn(max = height)
    }

    val newModifier: Modifier = this.then(heightModifier)

    // Wrapping ignores any fraction, so the content takes its own height up to the cap.
    val sizeModifier = if (isFullWidth) {
        Modifier.wrapContentHeight()
    } else {
        val fraction = when (LocalLayoutMode.current) {
            LayoutMode.NARROW_COMPACT, LayoutMode.NARROW_NORMAL,
            LayoutMode.SQUARE_COMPACT -> 0.9f
            LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_NORMAL,
            LayoutMode.WIDE_COMPACT -> 0.85f
            else -> 0.8f
        }
        Modifier.fillMaxHeight(fraction)
    }

    // Because the cap comes before the size modifier, fillMaxHeight(0.8f) under a 390.dp cap in a
    // 1000.dp parent gives 312.dp.
    newModifier.then(sizeModifier)
}
