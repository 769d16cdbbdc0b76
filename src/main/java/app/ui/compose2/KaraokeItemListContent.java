/*
 * For a given index, looks up the QueueItem, wraps a ReorderableSongItem for it in a composable
 * lambda, and hands that lambda, the list state and the entry's key to showErrorDialog inside a
 * replaceable group. The other constructor arguments are only forwarded to ReorderableSongItem,
 * together with the current index. Change flags arrive as the fourth invoke argument and are
 * topped up before the skip decision.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import java.util.List;

import app.karaoke.playback.QueueItem;
import callable.ComposableFunction4;
import dialog.ErrorDialogKt;
import functional.LambdaBase;
import lambdas.ComposableLambda;
import lambdas.LambdaFactory;
import reorder.ReorderListState;
import runtime.BooleanState;
import runtime.Composer;
import scope.BlockScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Item builder for the reorderable queue list. Each index draws one QueueItem keyed by its uniqueId.
 */
public final class KaraokeItemListContent extends LambdaBase implements ComposableFunction4 {
    public final ReorderListState listState;
    public final List items;
    public final kotlin.jvm.functions.Function1 itemContent;
    public final com.valmeria.karaoke.mobile.player.PlayerStatus status;
    public final BooleanState visibleState;
    public final int selectedIndex;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onLongPress;

    /**
     * Argument mapping: i goes to selectedIndex, function12 to onSelect and function13 to
     * onLongPress. function1 is the content callback.
     */
    public KaraokeItemListContent(List list, ReorderListState reorderListState, Function1 function1, int i, Function1 function12, Function1 function13, PlayerStatus playerStatus, BooleanState booleanState) {
        super(4);
        this.items = list;
        this.listState = reorderListState;
        this.itemContent = function1;
        this.selectedIndex = i;
        this.onSelect = function12;
        this.onLongPress = function13;
        this.status = playerStatus;
        this.visibleState = booleanState;
    }

    /**
     * The arguments arrive as item scope, list index, Composer and incoming flags, in that order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BlockScope itemScope = (BlockScope) obj;
        int i = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // When neither bit 2 nor bit 4 is set, the scope has not been checked yet, so a change
        // records 4 and no change records 2. The index check below works the same way with 32 and
        // 16.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.changed(i) ? 32 : 16;
        }
        // shouldExecute receives false as its second argument only when the masked bits equal 146.
        // For example, a caller passing 128, with both checks recording no change (2 and 16),
        // gives 146.
        if (!composer.shouldExecute(intValue & 1, (intValue & 147) != 146)) {
            composer.skipToGroupEnd();
        } else {
            // get throws for an index outside the list, so the caller's index range must match the
            // size of items.
            QueueItem queueItem = (QueueItem) this.items.get(i);
            composer.startReplaceableGroup(595383082);
            // Each queue entry's own id is its reorder key, so the same song queued twice stays
            // apart.
            String key1 = queueItem.uniqueId;
            PlayerStatus playerStatus = this.status;
            BooleanState booleanState = this.visibleState;
            Function1 function1 = this.itemContent;
            int i2 = this.selectedIndex;
            Function1 function12 = this.onSelect;
            Function1 function13 = this.onLongPress;
            ComposableLambda composableLambda = LambdaFactory.create(-641040747, new ReorderableSongItem(function1, queueItem, i2, i, function12, function13, playerStatus, booleanState), composer);
            // Only the bits under mask 14 of the flags are forwarded, ORed with the constant;
            // incoming flags of 22 contribute 6.
            ErrorDialogKt.showErrorDialog(itemScope, this.listState, key1, null, false, null, composableLambda, composer, 0x180000 | (intValue & 14));
            // This closes the group opened by startReplaceableGroup above; the two calls stay
            // paired on this path.
            composer.end(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
