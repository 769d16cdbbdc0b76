/*
 * Chooses padding from composition locals. Compact layouts get none; otherwise, when
 * LocalLargeFlag is set there is a bottom inset, and when it is not there is a start inset of two
 * menu widths plus the slider height.
 */
package app.ui.responsive

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import app.core.LocalIsCompact
import app.core.LocalLargeFlag
import app.dimens.LayoutDimensions

fun Modifier.AdaptivePaddingModifier(): Modifier = composed {
    when {
        LocalIsCompact.current -> padding(0.dp)
        else -> {
            val isLarge = LocalLargeFlag.current
            padding(
                start = if (isLarge) 0.dp else (LayoutDimensions.menuWidth * 2) + LayoutDimensions.sliderHeight,
                bottom = if (isLarge) LayoutDimensions.bottomSpacing else 0.dp
            )
        }
    }
}
