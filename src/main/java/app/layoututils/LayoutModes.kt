/*
 * Classifies a screen into one of nine layout modes. The aspect ratio, compared with the
 * thresholds, picks wide, narrow or square. Width and height are bucketed separately into size
 * classes, and a screen counts as compact, or as ultra, if either dimension is.
 */
package app.layoututils

import app.core.ComposeSize
import app.core.ComposeSpacing
import com.valmeria.karaoke.mobile.utils.LayoutMode
import com.valmeria.karaoke.mobile.utils.WindowSizeClass

/** Works out the layout mode from the screen size and the aspect-ratio thresholds. */
object LayoutModes {
    @JvmStatic
    fun resolve(screenSize: ComposeSize, thresholds: ComposeSpacing): LayoutMode {
        // Ratio is width over height. For example, 1920 by 1080 gives about 1.78.
        val aspectRatio = screenSize.widthDp.toFloat() / screenSize.heightDp
        // Both flags look at both dimensions, so one screen can be ultra and compact at once, for
        // example 2000 by 400.
        val ultra = isUltra(screenSize)
        val compact = isCompact(screenSize)
        // Branches run in order, and comparisons are strict, so a ratio exactly equal to a
        // threshold does not pass that test. A zero height makes the float ratio infinite (wider
        // than any threshold); zero by zero gives NaN, which fails every test and lands in square.
        // Example: 1280 by 720 has ratio 1.78, width EXPANDED and height MEDIUM, so it is
        // WIDE_NORMAL whenever 1.78 exceeds wide.
        return when {
            // A wide ratio is ultra-wide only on an ultra-sized screen; a smaller one is plain wide.
            aspectRatio > thresholds.ultraWide && ultra -> LayoutMode.WIDE_ULTRA
            // Reached also by an ultra screen whose ratio is below ultraWide; here only compact or
            // normal can result.
            aspectRatio > thresholds.wide -> if (compact) LayoutMode.WIDE_COMPACT else LayoutMode.WIDE_NORMAL
            // Ultra is tested before compact, so a screen ultra one way and compact the other is ultra.
            aspectRatio < thresholds.narrow -> when {
                ultra -> LayoutMode.NARROW_ULTRA
                compact -> LayoutMode.NARROW_COMPACT
                else -> LayoutMode.NARROW_NORMAL
            }
            else -> when {
                ultra -> LayoutMode.SQUARE_ULTRA
                compact -> LayoutMode.SQUARE_COMPACT
                else -> LayoutMode.SQUARE_NORMAL
            }
        }
    }

    // Upper bounds are inclusive: a width of exactly 600 is COMPACT, 840 MEDIUM, 1500 EXPANDED.
    private fun widthClass(screenSize: ComposeSize): WindowSizeClass = when {
        screenSize.widthDp <= 600 -> WindowSizeClass.COMPACT
        screenSize.widthDp <= 840 -> WindowSizeClass.MEDIUM
        screenSize.widthDp <= 1500 -> WindowSizeClass.EXPANDED
        else -> WindowSizeClass.ULTRA
    }

    // A height of exactly 480 is COMPACT, 900 MEDIUM, 1600 EXPANDED.
    private fun heightClass(screenSize: ComposeSize): WindowSizeClass = when {
        screenSize.heightDp <= 480 -> WindowSizeClass.COMPACT
        screenSize.heightDp <= 900 -> WindowSizeClass.MEDIUM
        screenSize.heightDp <= 1600 -> WindowSizeClass.EXPANDED
        else -> WindowSizeClass.ULTRA
    }

    /**
     * True if either class is COMPACT; for example, 1000 by 400 is compact through its height
     * alone.
     */
    private fun isCompact(screenSize: ComposeSize): Boolean =
        widthClass(screenSize) == WindowSizeClass.COMPACT || heightClass(screenSize) == WindowSizeClass.COMPACT

    /**
     * True if either class is ULTRA; for example, 1600 by 800 is ultra through its width alone.
     */
    private fun isUltra(screenSize: ComposeSize): Boolean =
        widthClass(screenSize) == WindowSizeClass.ULTRA || heightClass(screenSize) == WindowSizeClass.ULTRA
}
