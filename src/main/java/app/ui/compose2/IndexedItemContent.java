/*
 * Four-argument item body for a grid: given an H.j_2 receiver, an item index, a composer and a
 * changed mask, it draws the TileData at that index through the tile's own content lambda. The
 * column handed to the tile is the item's position in $keys modulo $gridConfig.d, so with d of 3
 * an item at key position 7 gets column 1. The tile's callback is a GridItemAction with code 3
 * built from $onAction and the H.x_2 value, reused unless composer.f reports either of them as
 * changed.
 */
package app.ui.compose2;

import java.util.ArrayList;

import actions.GridItemAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedItemContent
extends n9.n_2
implements m9.m_2 {
    public final ArrayList $items;
    public final ArrayList $keys;
    public final n9.B_2 $gridConfig;
    public final boolean $expanded;
    public final Function2 $onAction;
    public final H.x_2 $onExpandChange;

    public IndexedItemContent(ArrayList arrayList, ArrayList arrayList2, n9.B_2 gridConfig, boolean bl2, Function2 function2, H.x_2 gridState) {
        this.$items = arrayList;
        this.$keys = arrayList2;
        this.$gridConfig = gridConfig;
        this.$expanded = bl2;
        this.$onAction = function2;
        this.$onExpandChange = gridState;
        super(4);
    }

    @Override
    public final Object i(Object object, Object object2, Object object3, Object object4) {
        H.j_2 $this$stickyHeader$iv = (H.j_2) object;
        int index = ((Number) object2).intValue();
        W.o_2 $composer = (W.o_2) object3;
        int $changed = ((Number) object4).intValue();
        int $dirty;
        // When the two low bits of $changed are clear, the receiver decides them: 4 if composer.f
        // returns true, else 2; otherwise $changed is kept.
        if (($changed & 6) == 0) {
            $dirty = ($composer.f($this$stickyHeader$iv) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Same scheme for the index in bits 0x30: 32 if composer.d(index) returns true, else 16.
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.d(index) ? 32 : 16;
        }
        // The body runs when composer.N returns true for bit 0 of $dirty and for whether the bits
        // masked by 0x93 differ from 146; otherwise composer.Q runs.
        if ($composer.N($dirty & 1, ($dirty & 0x93) != 146)) {
            // index must be within $items, otherwise ArrayList.get throws
            // IndexOutOfBoundsException.
            TileData item = (TileData) this.$items.get(index);
            $composer.V(521755900);
            e0.c_2 composableLambda = item.content;
            j0.o_2 modifier = j0.o_2.a;
            // If the item is absent from $keys, indexOf gives -1 and the column is -1 for any d
            // above 1; a d of 0 throws ArithmeticException.
            Integer column = this.$keys.indexOf(item) % this.$gridConfig.d;
            Boolean expanded = this.$expanded;
            $composer.V(-398806604);
            Function2 function2 = this.$onAction;
            boolean actionChanged = $composer.f(function2);
            H.x_2 gridState = this.$onExpandChange;
            boolean bl4 = actionChanged | $composer.f(gridState);
            Object it = $composer.I();
            if (bl4 || it == W.k_2.a) {
                it = new GridItemAction(3, function2, gridState);
                $composer.g0(it);
            }
            Function0 function0 = (Function0) it;
            $composer.p(false);
            // Tile lambda gets the base modifier, column, $expanded, the callback, the composer
            // and the constant 6.
            composableLambda.g(modifier, column, expanded, function0, $composer, 6);
            $composer.p(false);
        } else {
            $composer.Q();
        }
        return Unit.INSTANCE;
    }
}
