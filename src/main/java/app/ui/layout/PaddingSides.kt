/*
 * Extensions that resolve the sides of a PaddingValues. Start and end depend on the layout
 * direction, read from LocalLayoutDirection, so they must be called during composition; bottom
 * needs no direction.
 */
package app.ui.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp

/** The start, end and bottom of a content padding, the start and end in the layout's direction. */
@Composable
fun PaddingValues.startPadding(): Dp = calculateStartPadding(LocalLayoutDirection.current)

/**
 * In a right-to-left layout the end is the left side.
 */
@Composable
fun PaddingValues.endPadding(): Dp = calculateEndPadding(LocalLayoutDirection.current)

/**
 * Not composable, so it can also be called outside composition.
 */
fun PaddingValues.bottomPadding(): Dp = calculateBottomPadding()
