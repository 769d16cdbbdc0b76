/*
 * Captures a primary action, a secondary action and content padding, and when invoked with a
 * Composer lays them out as an action row (kind 0) or as an action column (any other kind).
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final layout.PaddingValues contentPadding;
    public final int changed;

    public ContentLambda(Function0 primaryAction, Function0 secondaryAction, layout.PaddingValues contentPadding, int changed, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.contentPadding = contentPadding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The second argument must be an Integer even though its value is ignored; null or another
        // type throws before any layout is emitted.
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Bit 0 is set on the stored flags before they are passed on, for example 4
                // becomes updateChangedFlags(5), and both branches do this.
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                widgets.ComposeStub.actionRow(this.primaryAction, this.secondaryAction, this.contentPadding, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                widgets.ComposeStub.actionColumn(this.primaryAction, this.secondaryAction, this.contentPadding, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
