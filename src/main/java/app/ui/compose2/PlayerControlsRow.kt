/*
 * Draws the player's control row as a single layout node holding five buttons in a fixed order:
 * favorite, previous, play/pause, next, and a trailing button whose drawable and tint come from
 * iconKindB and iconKindA. invoke opens the node, configures it, composes the children into it and
 * closes it with end(true). All state comes from the constructor, and every click is forwarded to
 * its matching callback.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.c_2
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.player.PlayerStatus
import keys.CompositeKeys
import node.NodeUpdaters
import rows.Arrangements
import rows.Rows
import runtime.Composer
import runtime.Updaters
import sizing.Sizing
import theme.Theme
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierComposition
import widgets.Widgets

class PlayerControlsRow(
    val controlsSpacing: Float,
    val iconKindA: Int,
    val iconKindB: Int,
    val playerStatus: PlayerStatus,
    val controlsModifier: Modifier,
    val onFavoriteClick: () -> Unit,
    val onPrevClick: () -> Unit,
    val onPlayClick: () -> Unit,
    val onNextClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val isFavorite: Boolean,
    val isEnabled: Boolean,
    val isPlaying: Boolean,
    val showNext: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The row is skipped only when the low two bits of changed read 2 and the composer allows
        // skipping; otherwise the node and all five children are composed again.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val rowModifier = c_2.e(controlsModifier, controlsSpacing)
            val measurePolicy = Rows.rowMeasurePolicy(Arrangements.rowArrangement, Alignments.centerVertically, composer, 54)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val combined = ModifierComposition.materialize(composer, rowModifier)
            val constructor = NodeUpdaters.nodeFactory
            // The node is created on first insertion and reused later. The Updaters.set calls
            // below then push the measure policy, composition locals and modifier onto it, while
            // the key hash is written only when inserting or when it differs from the remembered
            // value.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, measurePolicy, NodeUpdaters.setMeasurePolicy)
            Updaters.set(composer, localMap, NodeUpdaters.setCompositionLocals)
            val setKeyHash = NodeUpdaters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            Updaters.set(composer, combined, NodeUpdaters.setModifier)

            val modifier = EmptyModifier.INSTANCE
            val sizes = Sizing.values
            val size = c_2.p(modifier, sizes.Y(composer), controlsSpacing)
            val drawableRes = if (isFavorite) R.drawable.ic_liked else R.drawable.ic_like
            val iconColor: Long
            // Each branch opens a replace group with its own key, so toggling isFavorite swaps the
            // group rather than sharing slots; the end(false) after the if closes whichever group
            // was opened.
            if (isFavorite) {
                composer.startReplaceGroup(1445880146)
                iconColor = Theme.colors(composer).highlight
            } else {
                composer.startReplaceGroup(1445880948)
                iconColor = Theme.colors(composer).content
            }
            composer.end(false)
            Widgets.iconButton(size, drawableRes, isEnabled, iconColor, onFavoriteClick, composer, 0, 0)
            Widgets.iconButton(
                c_2.p(modifier, sizes.Y(composer), controlsSpacing),
                R.drawable.ic_previous_me,
                isEnabled,
                0L,
                onPrevClick,
                composer,
                0,
                8,
            )
            // The play button is given three times the other buttons' arguments, so with
            // controlsSpacing 12 it receives 36.
            val itemModifier = c_2.p(modifier, sizes.Y(composer) * 3.0f, controlsSpacing * 3.0f)
            Widgets.playPauseButton(itemModifier, playerStatus, isPlaying, isEnabled, onPlayClick, composer, 0)
            // Next needs both showNext and isEnabled, whereas previous depends on isEnabled alone.
            Widgets.iconButton(
                c_2.p(modifier, sizes.Y(composer), controlsSpacing),
                R.drawable.ic_next_me,
                showNext && isEnabled,
                0L,
                onNextClick,
                composer,
                0,
                8,
            )
            val additionalModifier = c_2.p(modifier, sizes.Y(composer), controlsSpacing)
            val iconTint: Long
            // Only a value of 0 selects the content tint; any other iconKindA gives
            // secondaryContent.
            if (iconKindA == 0) {
                composer.startReplaceGroup(1445956820)
                iconTint = Theme.colors(composer).content
            } else {
                composer.startReplaceGroup(1445957683)
                iconTint = Theme.colors(composer).secondaryContent
            }
            composer.end(false)
            Widgets.iconButton(additionalModifier, iconKindB, isEnabled, iconTint, onMoreClick, composer, 0, 0)
            composer.end(true)
        }
    }
}
