package modifiers

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

// Panel sizing. The fuller versions, which also cap by layout mode, are
// app/ui/responsive/ResponsiveHeightModifier.kt and ResponsiveSizeModifier.kt (left out: they read
// LocalLayoutMode and LayoutDimensions, which the build lacks).

/** The panel's width: 0.9 of the screen, or all of it in compact portrait. */
fun Modifier.responsiveHeight(compactPortrait: Boolean, experimental: Boolean): Modifier =
    fillMaxWidth(if (compactPortrait || experimental) 1f else 0.9f)

/** The panel's height: 0.8 of the screen, or its content's height with unit-aware units. */
fun Modifier.responsiveSize(phonePortrait: Boolean, compact: Boolean, useUnitAwareUnits: Boolean): Modifier =
    if (useUnitAwareUnits) wrapContentHeight() else fillMaxHeight(if (phonePortrait || compact) 1f else 0.8f)
