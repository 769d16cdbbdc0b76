package paddings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/** The sides of a padding as the feed's rows read them, in the layout's direction. */
object ArrangementDefaults {
    /** The start side. */
    @Composable
    fun horizontal(padding: PaddingValues) = padding.calculateStartPadding(LocalLayoutDirection.current)

    /** The end side. */
    @Composable
    fun vertical(padding: PaddingValues) = padding.calculateEndPadding(LocalLayoutDirection.current)
}
