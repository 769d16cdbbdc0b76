/*
 * Declares the composition locals, each wrapped in W.A_2, that screens read for size, layout and
 * flags, plus the rule that maps a layout mode to expanded. localScreenSize and localLayoutMode
 * have no usable default, so a provider must enclose every reader. localDeviceConfig is a static
 * local, so changing its value recomposes the whole subtree below the provider.
 */
package app.ui

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.core.ComposeSize
import app.core.ComposeSpacing
import com.valmeria.karaoke.mobile.utils.LayoutMode

/**
 * The locals MainActivity's content provides to every screen: the screen size and device config it
 * reads from the configuration, the layout mode worked out from them, and the compact flag.
 */
object AppLocals {
    /** Whether the content below is enabled; the player layer turns it on for its content. */
    val localEnabled = W.A_2(compositionLocalOf { false })

    /**
     * Has no default: reading it where no provider encloses the reader throws
     * IllegalStateException with this message.
     */
    val localScreenSize = W.A_2(compositionLocalOf<ComposeSize> { error("No screen size provided") })

    /** The aspect-ratio thresholds the layout mode is worked out with. */
    val localDeviceConfig = W.A_2(staticCompositionLocalOf { ComposeSpacing() })

    /**
     * Like localScreenSize, reading it with no provider above throws rather than falling back to a
     * mode.
     */
    val localLayoutMode = W.A_2(compositionLocalOf<LayoutMode> { error("No layout mode provided") })

    /** True for layouts that are not expanded, which get the side tab rail. */
    val localWideLayout = W.A_2(compositionLocalOf { false })

    /**
     * Narrow (portrait) modes are expanded: their content spreads over the full width and the tabs
     * sit in a bottom bar. Square and wide modes are not.
     */
    @JvmStatic
    fun isExpanded(layoutMode: LayoutMode): Boolean =
        layoutMode == LayoutMode.NARROW_ULTRA ||
            layoutMode == LayoutMode.NARROW_NORMAL ||
            layoutMode == LayoutMode.NARROW_COMPACT
}
