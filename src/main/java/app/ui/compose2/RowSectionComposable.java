/*
 * Re-runs AppLog.RowSection with the exact arguments it captured, using the Composer it is handed.
 * This lets the section be drawn again from its stored state. The incoming int is unboxed but not
 * used. The stored change flags get bit 0 set and pass through updateChangedFlags, while
 * defaultFlags pass through unchanged.
 */
package app.ui.compose2;

import java.util.ArrayList;

import components.AppLog;
import app.karaoke.songs.ItemsProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.PaddingValues;
import modifier.Modifier;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class RowSectionComposable implements Function2 {

    public final Modifier modifier;

    public final ArrayList items;

    public final Function0 onClick;

    public final boolean enabled;

    public final PaddingValues contentPadding;

    public final Function2 content;

    public final ItemsProvider itemsProvider;

    /**
     * Flags from the original call, e.g. stored 6 becomes 6 | 1 = 7 before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Passed as is, not adjusted like changedFlags.
     */
    public final int defaultFlags;

    public RowSectionComposable(Modifier modifier, ArrayList arrayList, Function0 function0, boolean z, PaddingValues paddingValues, Function2 function2, ItemsProvider itemsProvider, int i, int i2) {
        this.modifier = modifier;
        this.items = arrayList;
        this.onClick = function0;
        this.enabled = z;
        this.contentPadding = paddingValues;
        this.content = function2;
        this.itemsProvider = itemsProvider;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        AppLog.RowSection(this.modifier, this.items, this.onClick, this.enabled, this.contentPadding, this.content, this.itemsProvider, (Composer) obj, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
