/*
 * Renders one song of the playback queue as a draggable card for a reorderable list. renderItem
 * picks a target elevation from allowModifyQueue and animates toward it, derives the row height
 * from the current layout mode, and builds a drag handle whose stop callback reaches onReorder. It
 * also remembers the two per-item click actions so they survive recomposition. The song's fields
 * are normalised and handed, together with the highlight state for the playing position, to
 * QueueCards.UpcomingEntryCard.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.c_2
import animation.DpAnimations
import callbacks.BoundCallback
import cards.QueueCards
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.utils.LayoutMode
import functions.ComposableFunction4
import handles.DragHandleFactory
import layout.LayoutModeLocal
import outlined.GroupHelpers
import app.karaoke.playback.QueueItem
import reorderable.NoOpDragCallback
import reorderable.ReorderableItemScope
import resources.DimensionResources
import runtime.BooleanState
import runtime.Composer
import runtime.Composers
import sizing.Sizing
import ui.EmptyModifier
import ui.ModifierComposition
import units.Dp
import widgets.Widgets

class ReorderableSongItem(
    val onReorder: (List<QueueItem>) -> Unit,
    val itemState: QueueItem,
    val position: Int,
    val playingPosition: Int,
    val onPrimaryAction: (QueueItem) -> Unit,
    val onSecondaryAction: (QueueItem) -> Unit,
    val playerStatus: PlayerStatus,
    val stateHolder: BooleanState,
) : ComposableFunction4<ReorderableItemScope, Boolean, Composer, Int, Unit> {
    override fun renderItem(scope: ReorderableItemScope, allowModifyQueue: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        // A slot reads 4 or 32 when the composer sees a new scope or allowModifyQueue, and 2 or 16
        // when it sees the same one. The body is skipped only if the masked bits equal 146,
        // meaning both are unchanged, and the composer allows skipping.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        val skipMask = if ((changed and 0x30) == 0) dirty or (if (composer.changedBoolean(allowModifyQueue)) 32 else 16) else dirty
        if ((skipMask and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val targetElevation: Float
            // The two dimension resources give the elevation for when modification is allowed and
            // when it is not. animateDpAsState eases between them, so toggling allowModifyQueue
            // animates the change instead of jumping.
            if (allowModifyQueue) {
                composer.startReplaceGroup(-1789077104)
                targetElevation = DimensionResources.dimensionResource(2131165385, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1788973936)
                targetElevation = DimensionResources.dimensionResource(2131165383, composer)
                composer.end(false)
            }
            val dragSongSize = DpAnimations.animateDpAsState(targetElevation, null, composer, 0, 14)
            val modifier = EmptyModifier.INSTANCE
            // The animated Dp value is read on each composition and applied as elevation to the
            // base modifier.
            val elevatedModifier = Widgets.withElevation(modifier, (dragSongSize.value as Dp).value, null, 30)
            val sizes = Sizing.values

            // Row height depends on the current layout mode.
            composer.startReplaceGroup(419395190)
            val layoutMode = composer.consume(LayoutModeLocal.LocalLayoutMode) as LayoutMode
            // NARROW_NORMAL, NARROW_ULTRA and SQUARE_ULTRA use 108 and WIDE_ULTRA uses 90.
            // NARROW_COMPACT uses 72 when its size check passes and 90 otherwise, and an unlisted
            // mode throws.
            val itemHeight = when (layoutMode) {
                LayoutMode.WIDE_ULTRA -> {
                    composer.startReplaceGroup(1697575602)
                    composer.end(false)
                    90f
                }
                LayoutMode.NARROW_NORMAL -> {
                    composer.startReplaceGroup(1697579217)
                    composer.end(false)
                    108f
                }
                LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> {
                    composer.startReplaceGroup(1697581873)
                    composer.end(false)
                    108f
                }
                LayoutMode.NARROW_COMPACT -> {
                    composer.startReplaceGroup(1697583444)
                    val height = if (io.sentry.hints.i.g(sizes, composer)) 72f else 90f
                    composer.end(false)
                    height
                }
                // The remaining modes try the checks in order: the first check passing gives 90,
                // then the second check passing gives 72, and if neither passes the row is 108.
                LayoutMode.WIDE_COMPACT, LayoutMode.SQUARE_COMPACT, LayoutMode.WIDE_NORMAL, LayoutMode.SQUARE_NORMAL -> {
                    val firstCheck = GroupHelpers.startGroupsAndCheck(composer, 1085672685, 1697589756, sizes, composer)
                    composer.end(false)
                    val height = if (firstCheck) {
                        90f
                    } else if (!GroupHelpers.startGroupAndCheck(composer, 1697590845, sizes, composer, false)) {
                        108f
                    } else {
                        72f
                    }
                    composer.end(false)
                    height
                }
                else -> throw GroupHelpers.noBranchException(1697573947, composer, false)
            }
            composer.end(false)
            val sizedModifier = c_2.e(elevatedModifier, itemHeight)

            // The stop callback is remembered and rebuilt only on first composition or when
            // onReorder changes, so the drag handle does not receive a new lambda on every
            // recomposition.
            composer.startReplaceGroup(-1443167581)
            val reorderChanged = composer.changed(onReorder)
            var dragStopped = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (reorderChanged || dragStopped === empty) {
                dragStopped = BoundCallback(4, stateHolder, onReorder)
                composer.updateRememberedValue(dragStopped)
            }
            @Suppress("UNCHECKED_CAST")
            val onDragStopped = dragStopped as () -> Unit
            composer.end(false)
            val dragModifier3 = ModifierComposition.composed(
                modifier,
                DragHandleFactory(scope, NoOpDragCallback.INSTANCE, onDragStopped, 1)
            )

            val upcomingEntry = itemState.song
            // Missing title, singer and format become empty strings. Guest and exclusive count
            // only when explicitly true, so a null flag reads as false.
            val songTitle = upcomingEntry.songTitle ?: ""
            val singerName = upcomingEntry.singerName ?: ""
            val isHighlighted = position == playingPosition
            val isGuest = upcomingEntry.isGuest == true
            val isExclusive = upcomingEntry.isExclusive == true
            val videoFormat = upcomingEntry.videoFormat ?: ""

            composer.startReplaceGroup(-1443140905)
            // Each action wrapper captures its callback and this item, with 0 or 1 selecting which
            // of the two it is. It is rebuilt when the callback or the item instance changes.
            val primaryChanged = composer.changed(onPrimaryAction) or composer.changedInstance(itemState)
            var next2 = composer.rememberedValue()
            if (primaryChanged || next2 === empty) {
                next2 = QueueItemAction(onPrimaryAction, itemState, 0)
                composer.updateRememberedValue(next2)
            }
            @Suppress("UNCHECKED_CAST")
            val onPrimary = next2 as (Any?) -> Unit
            composer.end(false)

            composer.startReplaceGroup(-1443138313)
            val secondaryChanged = composer.changed(onSecondaryAction) or composer.changedInstance(itemState)
            var next4 = composer.rememberedValue()
            if (secondaryChanged || next4 === empty) {
                next4 = QueueItemAction(onSecondaryAction, itemState, 1)
                composer.updateRememberedValue(next4)
            }
            @Suppress("UNCHECKED_CAST")
            val onSecondary = next4 as (Any?) -> Unit
            composer.end(false)

            // The card receives itemState.index rather than the list position, while the
            // highlighting above uses position.
            QueueCards.UpcomingEntryCard(
                sizedModifier,
                dragModifier3,
                itemState.index,
                playingPosition,
                songTitle,
                singerName,
                videoFormat,
                isHighlighted,
                isGuest,
                isExclusive,
                onPrimary,
                onSecondary,
                playerStatus,
                composer,
                0,
            )
        }
    }
}
