/*
 * Renders one of seven fixed pieces of composable content, picked by an integer kind, and the
 * companion object keeps one shared instance per kind. The caller passes a receiver whose type
 * depends on the kind: a BoxWithConstraintsScope for kind 0, an AnimatedVisibilityScope for kinds
 * 1 to 4, a String id for kind 5 and a List for any other kind. Kind 0 shows a decoration only
 * when there is enough width. Kinds 1 to 4 draw full-size backgrounds or a logo overlay, and kind
 * 5 passes the id on to ItemContent.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.LayoutModeDefaults
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.LayoutMode

/**
 * The kind is fixed at construction and chooses the branch in invoke; any value outside 0 to 5
 * takes the else branch.
 */
class ContentLambdas(@JvmField val kind: Int) {
    @Composable
    operator fun invoke(receiver: Any?) {

        when (kind) {
            0 -> {
                // The threshold is 220.dp times 1.1, about 242.dp, and the comparison is strict,
                // so a width of about 242.dp or less shows nothing.
                val scope = receiver as BoxWithConstraintsScope

                // the decoration is only shown when there is enough room for it
                if (scope.maxWidth > 220.dp * 1.1f) {
                    WideScreenDecoration(Modifier)
                }
            }

            1 -> {
                receiver as AnimatedVisibilityScope

                Box(Modifier.fillMaxSize().background(AppColors.current.backdrop, RectangleShape))
            }

            2 -> {
                receiver as AnimatedVisibilityScope


                // The logo size depends on the layout mode. NARROW_COMPACT always gets 160.dp. The
                // three modes in the first group check the dimens: medium size gives 200.dp, small
                // size gives 160.dp and any other size gives 240.dp. The medium check runs first.
                Box(Modifier.fillMaxSize(), Alignment.d, false) {
                    val dimens = SharedTransitionKeys.dimens
                    val f = run {
                        when (LayoutModeDefaults.LocalLayoutMode.current) {
                            LayoutMode.SQUARE_COMPACT,
                            LayoutMode.NARROW_NORMAL,
                            LayoutMode.SQUARE_NORMAL -> {
                                if (dimens.isMediumSize()) 200.dp else if (!dimens.isSmallSize()) 240.dp else 160.dp
                            }

                            LayoutMode.WIDE_COMPACT -> 200.dp
                            LayoutMode.WIDE_NORMAL,
                            LayoutMode.WIDE_ULTRA,
                            LayoutMode.NARROW_ULTRA,
                            LayoutMode.SQUARE_ULTRA -> 240.dp

                            LayoutMode.NARROW_COMPACT -> 160.dp
                        }
                    }

                    // The padding comes after size, so the side margin is taken out of the fixed
                    // box. For example, 160.dp with a 16.dp margin leaves 144.dp for the image in
                    // each padded direction.
                    Image(
                        painter = painterResource(R.drawable.logo),
                        contentDescription = null,
                        modifier = Modifier
                            .alpha(0.5f)
                            .size(f)
                            .padding(
                                end = dimens.sideMargin(),
                                top = dimens.sideMargin()
                            )
                            .align(Alignment.i),
                        colorFilter = ColorFilter.tint(Color.d)
                    )
                }
            }

            3 -> {
                receiver as AnimatedVisibilityScope


                // The colour stops are fraction-to-colour pairs in rising order from 0 to 1,
                // spread as varargs into the value that is passed to background.
                val b = listOf(
                    0f to Palette.GradientColor1,
                    0.19f to Palette.GradientColor2,
                    0.3f to Palette.GradientColor3,
                    0.62f to Palette.GradientColor4,
                    0.75f to Palette.GradientColor5,
                    1f to Palette.GradientColor6
                )


                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            androidx.lifecycle.Z_2.w(*b.toTypedArray())
                        )
                )
            }


            4 -> {
                receiver as AnimatedVisibilityScope


                // The first three stops match kind 3. From 0.4 to 1 the colour is Color.g, so the
                // last 60% of the gradient is one flat colour.
                val b = listOf(
                    0f to Palette.GradientColor1,
                    0.19f to Palette.GradientColor2,
                    0.30f to Palette.GradientColor3,
                    0.4f to Color.g,
                    1f to Color.g
                )


                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            androidx.lifecycle.Z_2.w(*b.toTypedArray())
                        )
                )
            }

            5 -> {
                val id = receiver as String

                ItemContent(id)
            }

            else -> {
                // This branch only checks the receiver type and draws nothing.
                receiver as List<*>
            }
        }
    }

    /**
     * Each field holds one shared instance, so callers reuse the same object per kind.
     * emptyListContent uses kind 6, which reaches the else branch.
     */
    companion object {
        @JvmField
        val wideScreenDecoration = ContentLambdas(0)
        @JvmField
        val backdrop = ContentLambdas(1)
        @JvmField
        val logoOverlay = ContentLambdas(2)
        @JvmField
        val fullGradient = ContentLambdas(3)
        @JvmField
        val fadingGradient = ContentLambdas(4)
        @JvmField
        val itemContent = ContentLambdas(5)
        @JvmField
        val emptyListContent = ContentLambdas(6)
    }
}
