/*
 * Provides an unbounded-ripple click modifier and a slider thumb renderer. The thumb reads
 * isVisible during composition, so a change to that State recomposes it and adds or drops the
 * halo; isHighlighted only picks the fill colour.
 */
package app.ui.responsive

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import app.core.AppColors

// Clickable with an unbounded ripple
fun Modifier.UnboundedRippleClickableModifier(
    enabled: Boolean,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered inside composed, so the ripple keeps one source across recompositions; no role is
    // passed.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = false)
    ClickableSurfaceModifier(interactionSource, indication, enabled, null, onClick)
}

// Round slider thumb; while isVisible is set a larger translucent halo is drawn behind it
fun HighlightBackground(
    isHighlighted: Boolean,
    isVisible: State<Boolean>,
): @Composable (SliderState) -> Unit = {
    val backgroundColor = if (isHighlighted) {
        AppColors.current.primary
    } else {
        // Without highlight both thumb and halo are transparent, so nothing shows, though the
        // thumb still takes its square space.
        Color.Transparent
    }

    if (isVisible.value) {
        // Drawn first, so it sits behind the thumb. Scale affects only drawing, not layout, so a
        // 20.dp tall thumb shows a 36.dp halo without growing the slider.
        Box(
            Modifier.fillMaxHeight(1f)
                .aspectRatio(1f)
                .scale(1.8f)
                .clip(CircleShape)
                .background(backgroundColor.copy(alpha = 0.3f))
        )
    }

    Box(
        Modifier.fillMaxHeight(1f)
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(backgroundColor)
    )
}
