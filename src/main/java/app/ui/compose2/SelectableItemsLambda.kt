/*
 * Emits one of two layouts chosen by kind: a row node whose content is a composable lambda run in
 * RowScope, or a sequence of pill-shaped chips drawn with ItemSurface. The untyped fields are cast
 * separately in each branch, so pairing a kind with fields of the wrong types throws a
 * ClassCastException during composition. Chip clicks go through a SelectChipAction remembered for
 * each chip, built from its index, the callback and the selection state.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import colors.PlayerColors
import com.valmeria.karaoke.mobile.utils.FontSize
import components.ItemSurface
import dimens.Dimens
import fonts.AppLog
import typography.ThemeValues

/**
 * Kind 0 lays out a row with [data] as padding, [options] as horizontal arrangement and [callback] as content.
 * Other kinds draw one selectable chip per string in [data]; [options] holds the selected index and
 * [callback] receives the index of a clicked chip.
 */
class SelectableItemsLambda(
    val data: Any?,
    val options: Any?,
    val callback: Function<*>,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In kind 0, data must be PaddingValues and options must be
                    // Arrangement.Horizontal, or these casts throw.
                    val modifier = Modifier.padding(data as PaddingValues)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = E.X_2.a(options as Arrangement.Horizontal, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Reuses the node on recomposition and creates one while inserting, then sets
                    // the policy, locals, key hash and modifier before the content runs.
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
                    (callback as ComposableLambda).invoke(RowScopeInstance, composer, 6)
                    // The content lambda runs before endNode, so the children it emits with
                    // RowScopeInstance attach to this row node.
                    composer.endNode()
                }
            }
            else -> {
                if (changed and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In other kinds, data must be an ArrayList of Strings; an empty list emits no
                    // chips.
                    val items = data as ArrayList<*>
                    items.forEachIndexed { index, item ->
                        val label = item as String
                        val selection = options as MutableIntState
                        // A chip is selected when the state's intValue equals its index; a value
                        // outside 0 to size - 1 leaves every chip unselected.
                        val isSelected = selection.intValue == index

                        var background: Modifier = Modifier
                        composer.startReplaceGroup(950164510)
                        // With three chips, indices 0 and 1 get the G gap and index 2 gets 0.dp.
                        val lastIndex = items.size - 1
                        val dimensions = Dimens.values
                        // Every chip but the last keeps a gap to the next one.
                        val endSpacing = if (index < lastIndex) dimensions.G(composer) else 0.dp
                        composer.endReplaceGroup()
                        // Clipping to CircleShape comes before the gradient is added with then, so
                        // the selected chip's gradient is drawn in the pill shape.
                        val chipModifier = androidx.compose.foundation.layout.c_2.r(
                            Modifier.padding(end = endSpacing),
                            null,
                            3,
                        ).clip(CircleShape)

                        composer.startReplaceGroup(950174118)
                        // Only the selected chip gets the gradient from gradientStart to
                        // gradientEnd; the others keep the empty Modifier.
                        if (isSelected) {
                            val colors = listOf(
                                PlayerColors.primary(composer).gradientStart,
                                PlayerColors.primary(composer).gradientEnd,
                            )
                            background = background.background(Brush.linearGradient(colors))
                        }
                        composer.endReplaceGroup()
                        val itemModifier = chipModifier.then(background)

                        // The selected chip is passed to ItemSurface as disabled.
                        val enabled = !isSelected
                        val vertical = dimensions.u0(composer)
                        // Horizontal padding is twice t0: if t0 were 6.dp, the chip would get
                        // 12.dp on each side, with u0 above and below.
                        val horizontal = dimensions.t0(composer) * 2f
                        val contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)

                        val textStyle = composer.consume(ThemeValues).text
                        val fontSize = AppLog.fontSize(FontSize.Subtitle1, composer)

                        composer.startReplaceGroup(391319149)
                        // The non-short-circuit or makes each changed call run on every pass,
                        // which keeps the composer's slot reads in the same order.
                        val selectionChanged = composer.changed(selection) or composer.changed(index)
                        val onSelect = callback as (Int) -> Unit
                        val invalid = selectionChanged or composer.changed(onSelect)
                        var onClick = composer.rememberedValue()
                        // Builds a new SelectChipAction when the selection state, index or
                        // callback changed or nothing was remembered yet; otherwise it reuses the
                        // stored one.
                        if (invalid || onClick == Composer.Empty) {
                            onClick = SelectChipAction(index, onSelect, selection)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()

                        ItemSurface(
                            itemModifier, null, false, label, 0L, fontSize, 0L, 0f, null, enabled,
                            contentPadding, textStyle, false, 0f, onClick as () -> Unit, composer,
                            0, 0, 12758,
                        )
                    }
                }
            }
        }
    }
}
