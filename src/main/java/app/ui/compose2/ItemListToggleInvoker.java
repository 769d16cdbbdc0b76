/*
 * Renders UiUtils.ActionList for a stored raw List and two booleans each time the composer calls
 * it.
 */
package app.ui.compose2;

import app.ui.UiUtils;
import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListToggleInvoker implements Function2<Composer, Integer, Unit> {
    /**
     * Raw List with no element type. The reference itself is kept, so changes made to that same
     * list object are seen on the next call.
     */
    public final List items;
    public final boolean expanded;
    public final boolean selected;

    public ItemListToggleInvoker(List items, boolean expanded, boolean selected, int flags) {
        this.items = items;
        this.expanded = expanded;
        this.selected = selected;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // A fixed constant is the input to updateChangedFlags, so every instance passes the same
        // changed value whatever its arguments.
        int changedValue = ComposeUpdater.updateChangedFlags(391);
        UiUtils.ActionList(items, expanded, selected, composer, changedValue);
        return Unit.INSTANCE;
    }
}
