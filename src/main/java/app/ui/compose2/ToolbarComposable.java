/*
 * Draws a toolbar again from captured arguments through StateHelper.Toolbar. It uses the items,
 * three content lambdas, the items provider and the padding, all passed in their stored order. The
 * incoming int is only unboxed. The stored change flags get bit 0 set before updateChangedFlags.
 */
package app.ui.compose2;

import java.util.List;

import app.karaoke.songs.ItemsProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.PaddingValues;
import modifier.ModifierCompanion;
import runtime.ComposeUpdater;
import runtime.Composer;
import toolbar.StateHelper;

public final class ToolbarComposable implements Function2 {

    /**
     * The modifier companion itself, with nothing chained onto it.
     */
    public final ModifierCompanion modifier;

    public final List items;

    public final Function2 primaryContent;

    public final Function2 secondaryContent;

    public final Function2 tertiaryContent;

    public final ItemsProvider itemsProvider;

    public final PaddingValues contentPadding;

    /**
     * Example: stored 0 becomes 1 before updateChangedFlags.
     */
    public final int changedFlags;

    public ToolbarComposable(ModifierCompanion modifierCompanion, List list, Function2 function2, Function2 function22, Function2 function23, ItemsProvider itemsProvider, PaddingValues paddingValues, int i) {
        this.modifier = modifierCompanion;
        this.items = list;
        this.primaryContent = function2;
        this.secondaryContent = function22;
        this.tertiaryContent = function23;
        this.itemsProvider = itemsProvider;
        this.contentPadding = paddingValues;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        StateHelper.Toolbar(this.modifier, this.items, this.primaryContent, this.secondaryContent, this.tertiaryContent, this.itemsProvider, this.contentPadding, (Composer) obj, ComposeUpdater.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
