/*
 * Builds click modifiers and content lambdas that run inside a BoxWithConstraints scope and size
 * what they draw from its maxWidth and maxHeight. The thumbnail block picks its height and image
 * source from isWide: at a maxWidth of 360.dp it is 202.5.dp tall when wide and 60.dp otherwise.
 * The adaptive block pins a scrollable description panel to the bottom and stores the panel's
 * laid-out height in remembered state. That state is read on the next composition to decide
 * whether the top-half header is shown.
 */
package app.ui.responsive

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.dimens.LayoutDimensions
import app.ui.images.RemoteImage
import app.ui.loading.LoadingIndicator
import app.ui.modifiers.noRippleClickable
import app.ui.panels.DescriptionPanel

// Clickable with a bounded ripple; creates its own interaction source when none is given
fun Modifier.RippleClickableModifier(
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
): Modifier = composed {
    // ripple() with default arguments is bounded, so the effect stays inside the element, unlike
    // the unbounded variant used elsewhere in this package.
    val indication = ripple()
    // A null interactionSource is replaced by one remembered inside composed, so it lasts as long
    // as this element stays in composition instead of being recreated on each recomposition.
    ClickableSurfaceModifier(
        interactionSource ?: remember { MutableInteractionSource() },
        indication,
        enabled,
        role,
        onClick
    )
}

// 16:9 block of the full width when wide, otherwise a strip of a sixth of the width
fun ThumbnailBlock(
    isWide: Boolean,
    onClick: () -> Unit,
    wideSource: String,
    narrowSource: String
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val blockHeight = if (isWide) maxWidth * 9 / 16 else maxWidth / 6
    val modifier = Modifier.width(maxWidth).height(blockHeight)
    val onBlockClick = remember(onClick) { { onClick() } }
    RemoteImage(
        modifier.noRippleClickable(onBlockClick),
        if (isWide) wideSource else narrowSource,
        false
    )
}

// The top half is shown only while the bottom panel takes at most half of the height
fun AdaptiveBlock(
    title: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    isLoading: Boolean
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val bottomHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val showHeader = bottomHeight.value <= maxHeight * 0.5f

    if (showHeader) {
        // Until the panel has been laid out its recorded height is 0.dp, so the header is always
        // composed at first. With maxHeight 800.dp, a 380.dp panel keeps the header, while a
        // 420.dp panel removes it on the next recomposition.
        Box(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(1f).fillMaxHeight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            // The loader and the image fill the same half-height box, so switching isLoading does
            // not move the panel.
            if (isLoading) {
                LoadingIndicator(Modifier.fillMaxSize(1f))
            } else {
                // A null contentDescription makes the image decorative for accessibility services.
                Image(
                    painter = painterResource(2131231446),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(1f)
                )
            }
        }
    }

    val panelModifier = Modifier.align(Alignment.BottomCenter)
        .fillMaxWidth(1f)
        .padding(top = LayoutDimensions.topSpacing)
    val onPositioned: (LayoutCoordinates) -> Unit = remember(density) {
        { coordinates ->
            bottomHeight.value = with(density) { coordinates.size.height.toDp() }
        }
    }
    DescriptionPanel(
        panelModifier.onGloballyPositioned(onPositioned).verticalScroll(rememberScrollState()),
        title,
        onPrimaryClick,
        onSecondaryClick
    )
}
