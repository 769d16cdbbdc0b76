/*
 * Renders one of three pieces of the player queue UI from a single three-argument composable
 * object, choosing the branch by the stored variant. The three untyped fields mean different
 * things in each branch and are cast inside invoke. Each branch takes the composer and a changed
 * bitmask from the invoke arguments and skips when the flags and the composer allow it; otherwise
 * it builds modifiers and calls shared composables. The screen branch collects the queue and
 * current index, and keeps view model method references in remembered slots before passing them to
 * the playlist screen.
 */
package app.account.settings

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.utils.LayoutMode
import functions.ComposableFunction
import insets.ContentPaddings
import items.PlaylistItems
import keyhash.KeyHashUpdates
import layout.Arrangements
import layout.ConstraintsScope
import layout.ContentPadding
import layout.RowPolicies
import layoutmode.LayoutModes
import lists.ItemScope
import model.QueueItem
import navigation.Navigator
import navigation.NavigatorAction
import node.NodeSetters
import playlist.PlaylistScreens
import queue.QueueActions
import runtime.ComposerDefaults
import runtime.NodeUpdater
import runtime.SlotComposer
import scroll.Scrolling
import state.FlowStates
import theme.Dimens
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import viewmodel.PlayerViewModel
import kotlin.reflect.KFunction

/**
 * Composable content for the player queue, selected by [variant]:
 * 0 draws the queue action bar, 1 lays out the queue items in a row,
 * any other value draws the full playlist screen.
 */
class PlaylistContent : ComposableFunction {
    /**
     * Read only by the when in invoke, and any value other than 0 or 1 falls through to the full
     * screen branch.
     */
    @JvmField
    val variant: Int
    /**
     * These fields are typed Any? because each variant casts them differently; a value of the
     * wrong type for the chosen variant fails with ClassCastException at its cast in invoke.
     */
    @JvmField
    val status: Any?
    @JvmField
    val state: Any?
    @JvmField
    val callback: Any?


    constructor(state: ContentPadding, status: List<*>, callback: Function2<*, *, *>){
        // This constructor fixes variant 1: state is the padding, status the list of queue
        // entries, and callback the per-item callback given to each playlist item.
        variant = 1;
        this.status = status;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Callers must match the field types to the variant: 0 needs ContentPadding state and
     * Function0 status and callback, and other values need PlayerViewModel state, PlayerStatus
     * status and a Navigator callback.
     */
    constructor(state: Any?, status: Any?, callback: Any?, variant: Int){
        this.variant = variant;
        this.state = state;
        this.status = status;
        this.callback = callback;
    }

    /**
     * p0 is the item scope, constraints scope or padding depending on the variant, p1 the composer
     * and p2 the changed flags as a Number; every branch returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val state = this.state;
        val status = this.status;
        val callback = this.callback
        when (variant) {
            0 -> {
                p0 as ItemScope
                val composer = p1 as SlotComposer
                val changed = (p2 as Number).toInt()
                // Skipping needs bit 0 clear and bit 4 set, so changed 16 gives 16 and skips while
                // the composer is skipping, whereas changed 17 gives 17 and redraws.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val base = BaseModifier
                    val padding = state as ContentPadding
                    // Only horizontal insets are applied, taken from the padding's start and end,
                    // with zero top and bottom.
                    val modifier = a_2.m(base, ContentPaddings.start(padding, composer), 0.0f,
                        ContentPaddings.end(padding, composer), 0.0f, 10)
                    val second = callback as Function0<*>
                    QueueActions.actionsBar(modifier, status as Function0<*>, second, composer, 0)
                }
                return Unit
            }
            1 -> {
                val scope = p0 as ConstraintsScope
                val composer = p1 as SlotComposer
                val changed = (p2 as Number).toInt()
                // When bits 1 and 2 (mask 6) are both clear, the composer's own comparison of the
                // scope sets 4 if it changed or 2 if not. For example, changed 16 with an
                // unchanged scope gives 18, which matches the skip test below, while a changed
                // scope gives 20 and redraws.
                val flags = if ((changed and 6) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Dimens.itemSpacing(composer)
                    var extraColumns: Int
                    // Large layouts get two extra columns, so five items fit the visible width
                    // instead of three.
                    if (LayoutModes.isLarge(composer.consume(LayoutModes.LOCAL) as LayoutMode)) {
                        extraColumns = 2
                    } else {
                        extraColumns = 0
                    }
                    val columns = extraColumns + 3
                    val width = scope.width()
                    val entries = status as List<*>
                    val lastIndex = entries.size - 1
                    // extraColumns now equals columns minus one, the most gaps that can fall
                    // inside the visible width.
                    extraColumns += 2
                    // Gaps counted are the smaller of lastIndex and columns minus one. For
                    // example, with 3 columns, 10 entries, width 300 and spacing 8, that is 2 gaps
                    // and available 284; with 2 entries it is 1 gap. An empty list gives lastIndex
                    // -1, so available becomes width plus spacing.
                    val available = width - (if (lastIndex > extraColumns) extraColumns else lastIndex) * spacing
                    val padding = state as ContentPadding
                    // With available 284 and start and end padding of 16 each, 252 is left, and
                    // 0.999 / 3 of that makes each item about 83.9 wide.
                    val itemWidth = 0.999f / columns * (available - ContentPaddings.start(padding, composer) - ContentPaddings.end(padding, composer))
                    val base = BaseModifier
                    val boxAlignment = Alignments.ROW_BOX
                    // The row scrolls horizontally with a remembered scroll state, so its offset
                    // survives recomposition.
                    val rowModifier = Scrolling.scrollable(b_2.a.a(base, boxAlignment), Scrolling.rememberState(composer), false)
                    val defaultArrangement = Arrangements.START
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(spacing), Alignments.ROW_VERTICAL, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    // Emit the row layout node and apply its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // A new node is created from the factory only while inserting; otherwise the
                    // existing node in the slot table is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, NodeSetters.SET_POLICY)
                    NodeUpdater.set(composer, locals, NodeSetters.SET_LOCALS)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash setter runs only on first insert or when the remembered value
                    // differs from the current compound key hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdates.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeSetters.SET_MODIFIER)
                    // This replace group wraps the whole loop, so the set of items is replaced as
                    // a unit when the list changes.
                    composer.startReplaceGroup(-341041290)
                    entries.forEachIndexed { index, entry ->
                        val item = entry as QueueItem
                        composer.startReplaceGroup(-341035734)
                        // Only the first item gets start padding and only the last gets end
                        // padding, so the insets sit at the ends of the scrolling content; a
                        // single item gets both. Each lookup has its own group because it reads
                        // the composer only on some iterations.
                        val start = if (index == 0) ContentPaddings.start(padding, composer) else 0f
                        composer.endGroup(false)
                        composer.startReplaceGroup(-341033089)
                        val end = if (index == entries.size - 1) ContentPaddings.end(padding, composer) else 0f
                        composer.endGroup(false)
                        // Each item gets the computed item width plus its edge padding, its index
                        // and the shared callback.
                        PlaylistItems.playlistItem(c_2.o(a_2.m(base,
                            start, 0.0f, end, 0.0f, 10), itemWidth), item, index, callback as Function2<*, *, *>, composer, 0)
                    }
                    // The false end closes the loop group, and the true end then closes the
                    // reusable node started above; the ends must mirror the starts in reverse
                    // order.
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
                return Unit
            }
            else -> {
                val padding = p0 as ContentPadding
                val composer = p1 as SlotComposer
                var changed = (p2 as Number).toInt()
                // The padding's change bits are filled in the same way as the scope's in the row
                // branch, so the skip test below applies the same rule.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(padding)) 2 else 4)
                }
                if ((changed and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = state as PlayerViewModel
                    // Queue and current index are read as collected state values, so this branch
                    // recomposes with their values.
                    val queue = FlowStates.collect(viewModel.queue, composer).value as List<*>
                    val currentIndex = (FlowStates.collect(viewModel.playback.currentIndex, composer).value as Number).toInt()
                    // Each keyed replace group holds one remembered slot; the method reference is
                    // rebuilt only when the view model instance changes or the slot is still
                    // empty, so otherwise the screen receives the same function object across
                    // recompositions.
                    composer.startReplaceGroup(116671332)
                    val clearTarget = state as PlayerViewModel
                    val clearChanged = composer.changedInstance(clearTarget)
                    var clearCached = composer.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    if (clearChanged || clearCached === empty) {
                        val reference = clearTarget::clearQueue
                        composer.updateRememberedValue(reference)
                        clearCached = reference
                    }
                    val clearQueue = clearCached as KFunction<*>
                    composer.endGroup(false)
                    composer.startReplaceGroup(116680174)
                    val jumpTarget = state as PlayerViewModel
                    val jumpChanged = composer.changedInstance(jumpTarget)
                    var jumpCached = composer.rememberedValue()
                    if (jumpChanged || jumpCached === empty) {
                        val reference = jumpTarget::jumpToItemInPlaylist
                        composer.updateRememberedValue(reference)
                        jumpCached = reference
                    }
                    val jumpToItem = jumpCached as KFunction<*>
                    composer.endGroup(false)
                    composer.startReplaceGroup(116682018)
                    val moveTarget = state as PlayerViewModel
                    val moveChanged = composer.changedInstance(moveTarget)
                    var moveCached = composer.rememberedValue()
                    if (moveChanged || moveCached === empty) {
                        moveCached = moveTarget::moveSong
                        composer.updateRememberedValue(moveCached)
                    }
                    val moveSong = moveCached as KFunction<*>
                    composer.endGroup(false)
                    composer.startReplaceGroup(116683459)
                    val dragTarget = state as PlayerViewModel
                    val dragChanged = composer.changedInstance(dragTarget)
                    var dragCached = composer.rememberedValue()
                    if (dragChanged || dragCached === empty) {
                        dragCached = dragTarget::onDragEnd
                        composer.updateRememberedValue(dragCached)
                    }
                    val onDragEnd = dragCached as KFunction<*>
                    composer.endGroup(false)
                    composer.startReplaceGroup(116685036)
                    val removeTarget = state as PlayerViewModel
                    val removeChanged = composer.changedInstance(removeTarget)
                    var removeCached = composer.rememberedValue()
                    if (removeChanged || removeCached === empty) {
                        removeCached = removeTarget::removeFromPlaylist
                        composer.updateRememberedValue(removeCached)
                    }
                    val removeFromPlaylist = removeCached as KFunction<*>
                    composer.endGroup(false)
                    composer.startReplaceGroup(116673015)
                    // The back action is a NavigatorAction built with the navigator and 2, cached
                    // against the navigator instance in the same way.
                    val navigator = callback as Navigator
                    val navigatorChanged = composer.changedInstance(navigator)
                    var backCached = composer.rememberedValue()
                    if (navigatorChanged || backCached === empty) {
                        backCached = NavigatorAction(navigator, 2)
                        composer.updateRememberedValue(backCached)
                    }
                    val onBack = backCached as Function0<*>
                    composer.endGroup(false)
                    // The cached references are cast to the function types the screen takes; a
                    // referenced method whose arity does not match fails here with
                    // ClassCastException.
                    val onJump = jumpToItem as Function1<*, *>
                    val onRemove = removeFromPlaylist as Function1<*, *>
                    val onMove = moveSong as Function1<*, *>
                    val onDrop = onDragEnd as Function1<*, *>
                    val onClear = clearQueue as Function0<*>
                    // changed and 0xe forwards only bits 1 to 3, which hold the padding's change
                    // state worked out above.
                    PlaylistScreens.playlistScreen(null, status as PlayerStatus, queue, currentIndex, onBack, onJump, onRemove, onMove,
                        onDrop, onClear, padding, composer, 0, changed and 0xe)
                }
                return Unit
            }
        }
    }
}
