/*
 * Holds a modifier, two callbacks and a flags value, and when called with a Composer emits them as
 * a clickable row (kind 0) or as a clickable column (any other kind).
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableLambda implements Function2 {
    public final int kind;
    public final modifiers.Modifier node;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;

    public ClickableLambda(modifiers.Modifier node, Function0 onClick, Function0 onLongClick, int changed, int kind) {
        this.kind = kind;
        this.node = node;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The first argument must be a Composer and the second an Integer. The Integer's value is
        // not used, but a null or non-Integer second argument throws before anything is emitted.
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // OR-ing with 1 sets bit 0 of the stored flags before updateChangedFlags, so a
                // stored 6 is passed as 7. The other branch does the same.
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                controls.PaddingHelper.clickableRow(this.node, this.onClick, this.onLongClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                controls.PaddingHelper.clickableColumn(this.node, this.onClick, this.onLongClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
