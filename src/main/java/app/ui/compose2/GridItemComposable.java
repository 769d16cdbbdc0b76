/*
 * Composes one grid tile per call. The caller passes the scope, the tile index, the Composer and
 * the change flags. The lambda compares the scope and index to the previous call to build a dirty
 * mask. When the Composer decides to run it, it looks up the tile and computes the tile's column
 * from its position in allTiles. It then renders the tile's own content lambda with a width-based
 * modifier, the column, a true flag and a remembered no-op action. Each startReplaceableGroup is
 * paired with an endGroup in the same branch, so the group structure matches on every call.
 */
package app.ui.compose2;

import java.util.ArrayList;
import java.util.List;

import composition.ComposableLambda;
import functiontypes.ComposableFunction4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lambdas.LambdaBase;
import modifier.Modifier;
import modifier.ModifierCompanion;
import runtime.Composer;
import runtime.ComposerEmpty;
import scopes.ColumnScope;

public final class GridItemComposable extends LambdaBase implements ComposableFunction4 {

    /**
     * Tiles addressed by the index argument of invoke; the index must be in range for this list.
     */
    public final List tiles;

    public final float width;

    /**
     * Full tile list used only to find a tile's overall position, which may differ from its
     * position in tiles.
     */
    public final ArrayList allTiles;

    /**
     * Column count used as the divisor for the column position, so it must not be zero.
     */
    public final int columns;

    public GridItemComposable(List list, float f, ArrayList arrayList, int i) {
        super(4);
        this.tiles = list;
        this.width = f;
        this.allTiles = arrayList;
        this.columns = i;
    }

    @Override // functiontypes.ComposableFunction4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int dirty;
        // Bits 6 clear means the caller left the scope's state open, so it is checked here: 4
        // marks it changed, 2 marks it unchanged.
        if ((intValue2 & 6) == 0) {
            dirty = (composer.changed(columnScope) ? 4 : 2) | intValue2;
        } else {
            dirty = intValue2;
        }
        // Same for the index in bits 0x30: 32 marks it changed, 16 unchanged; e.g. caller flags 0
        // with both unchanged give dirty 2|16 = 18.
        if ((intValue2 & 0x30) == 0) {
            dirty |= composer.changed(intValue) ? 32 : 16;
        }
        // The second argument is false only when the bits under mask 0x93 equal exactly 146 (0x80,
        // 0x10 and 0x2 set, bit 0 clear); dirty 18 masks to 18, so it is true.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            TileData tileData = (TileData) this.tiles.get(intValue);
            composer.startReplaceableGroup(-1830042546);
            ComposableLambda composableLambda = tileData.item;
            Modifier o = androidx.compose.foundation.layout.c_2.o(ModifierCompanion.INSTANCE, this.width);
            // Column within the row from the tile's overall position; e.g. position 7 with 3
            // columns gives 1; a tile missing from allTiles gives -1 % 3 = -1 under Java remainder
            // rules.
            Integer numValueOf = this.allTiles.indexOf(tileData) % this.columns;
            Boolean boolValueOf = Boolean.TRUE;
            composer.startReplaceableGroup(-474670419);
            // Caches the no-op action in the Composer on first composition, so later
            // recompositions pass the same instance instead of a fresh one.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == ComposerEmpty.EMPTY) {
                objRememberedValue = EmptyUnitAction.INSTANCE;
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            composer.endGroup(false);
            composableLambda.Content(o, numValueOf, boolValueOf, function0, composer, 3456);
            composer.endGroup(false);
        } else {
            // Nothing changed, so the whole group is reused as is.
            composer.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }
}
