/*
 * Draws one rounded, bordered box inside a ConstraintLayout, optionally holding a tinted icon, and
 * reports when the layout's helpers change. On each run that is not skipped it writes trigger,
 * resets constraints, creates one reference, constrains the box with
 * ConstrainLinkage.startInstance, then emits a centred box node and, when iconRes is set, an
 * Image. Afterwards it compares the scope's helpersHashCode with the value taken before the reset
 * and schedules onLayoutChanged only when they differ.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import colors.PlayerColors
import dimens.Dimens

class ConstraintLayoutContent(
    val trigger: MutableState<Unit>,
    val constraints: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val padding: Color,
    val backgroundColor: Color,
    val iconRes: Int?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2, meaning no inputs were flagged, and
        // the composer allows skipping; otherwise the whole content is rebuilt.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Writes trigger on every run that is not skipped, before the scope is reset.
            trigger.value = Unit
            val scope = constraints
            // Read before the reset so it can be compared with the hash once the new constraints
            // are built.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(1463240330)
            // Destructures a single reference, the one constrained below and attached to the box.
            val (iconRef) = scope.createRefs()
            val modifier = Modifier
            val sized = androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                1.0f,
                false,
            )
            composer.startReplaceGroup(185753280)
            // Stores the shared startInstance in the slot table on first composition; later runs
            // read it back instead of storing it again.
            var constrainBlock = composer.rememberedValue()
            if (constrainBlock == Composer.Empty) {
                constrainBlock = ConstrainLinkage.startInstance
                composer.updateRememberedValue(constrainBlock)
            }
            composer.endReplaceGroup()
            val constrained = with(scope) {
                sized.constrainAs(iconRef, constrainBlock as (ConstrainScope) -> Unit)
            }
            val dimensions = Dimens.values
            // Clip and border use the same k0 corner radius, so the 2.dp border in the padding
            // colour follows the clipped outline.
            val clipped = constrained.clip(RoundedCornerShape(dimensions.k0(composer)))
            val borderShape = RoundedCornerShape(dimensions.k0(composer))
            val bordered = clipped.border(2.dp, padding, borderShape)
            // Comes after clip in the chain, so the rectangular background is still cut to the
            // rounded corners.
            val boxModifier = bordered.background(backgroundColor, RectangleShape)

            // This measure policy centres the box's children, which here are at most the icon.
            val measurePolicy = E.r_2.d(Alignment.Center, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            // Reuses the existing layout node when recomposing and creates one only while
            // inserting; the four updater sets must follow before endNode so the node carries the
            // current policy, locals, key hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materialized, ComposeUiNode.SetModifier)

            // The replace group keeps the slot table consistent whether or not the icon is
            // emitted.
            composer.startReplaceGroup(-15250163)
            val icon = iconRes
            if (icon != null) {
                val iconModifier = androidx.compose.foundation.layout.c_2.c(modifier, 0.5f)
                val painter = painterResource(icon, composer, 0)
                val contentScale = G0.i.a
                // Tints the painter with the primary palette's iconTint using SrcIn, so only the
                // icon's opaque pixels take the colour.
                val tint = PlayerColors.primary(composer).iconTint
                Image(
                    painter, null, iconModifier, null, contentScale, 0.0f,
                    ColorFilter.tint(tint, BlendMode.SrcIn), composer, 25008, 40,
                )
            }
            composer.endReplaceGroup()
            composer.endNode()
            // Closes the group opened before createRefs.
            composer.endReplaceGroup()

            // onLayoutChanged is scheduled only when the helpers changed; SideEffect runs it after
            // the composition is applied.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                SideEffect(onLayoutChanged, composer, 0)
            }
        }
    }
}
