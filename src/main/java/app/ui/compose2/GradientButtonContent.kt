/*
 * Fills a button row with a label and, when count is non-null, a badge whose side and final
 * Boolean argument depend on highlighted. Every child is vertically centred through the row scope.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import components.BadgeCount
import components.LabelText

class GradientButtonContent(
    val count: Int?,
    val highlighted: Boolean,
    val borderWidth: Float,
    val borderColor: Color,
    val label: String,
    val textStyle: TextStyle,
    val labelColor: Long,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        layoutScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // If the caller left the scope's bits unset (dirty and 6 == 0), compares layoutScope with
        // the stored one and records 4 for changed or 2 for unchanged.
        var dirty = changed
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(layoutScope)) 4 else 2
        }
        // Skips only when the 0x13 bits give 18, meaning bit 16 is set, the scope is unchanged and
        // there is no force bit; for example, changed 16 with an unchanged scope yields dirty 18.
        if (dirty and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Wraps only the leading badge, since it appears or disappears with count and
            // highlighted.
            composer.startReplaceGroup(-1331349432)
            val alignmentCenter = Alignment.CenterVertically
            val modifier = Modifier
            // A highlighted button shows the badge before the label, otherwise after it.
            if (count != null && highlighted) {
                val badgeModifier = with(layoutScope) { modifier.align(alignmentCenter) }
                BadgeCount(badgeModifier, count, borderWidth, borderColor, true, composer, 24576)
            }
            composer.endReplaceGroup()
            val labelModifier = with(layoutScope) { modifier.align(alignmentCenter) }
            LabelText(labelModifier, label, borderColor, textStyle, labelColor, composer, 0)
            if (count != null && !highlighted) {
                val badgeModifier = with(layoutScope) { modifier.align(alignmentCenter) }
                BadgeCount(badgeModifier, count, borderWidth, borderColor, false, composer, 24576)
            }
        }
    }
}
