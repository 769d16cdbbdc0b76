/*
 * Bundles a click on a KaraokeItem. Invoking it calls onSelect with the item and also runs
 * beforeAction, in an order fixed by kind, and then returns Unit. The return values of both
 * callbacks are discarded.
 */
package app.ui.compose2;

import com.valmeria.kca.model.KaraokeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onSelect;
    public final KaraokeItem item;
    public final Function0 beforeAction;
    // 0 runs beforeAction before onSelect, every other kind runs it after
    public final int kind;

    /**
     * The three-argument form always sets kind to 0, so beforeAction runs before onSelect. Callers
     * that want the reverse order must use the four-argument form with a non-zero kind.
     */
    public ItemClickAction(Function0 beforeAction, Function1 onSelect, KaraokeItem item) {
        this.kind = 0;
        this.beforeAction = beforeAction;
        this.onSelect = onSelect;
        this.item = item;
    }

    /**
     * kind is stored as given, with no range check, so any value other than 0 to 5, such as 9 or
     * -1, falls to the default branch.
     */
    public ItemClickAction(Function1 onSelect, KaraokeItem item, Function0 beforeAction, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
        this.beforeAction = beforeAction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // If beforeAction throws here, onSelect is never reached. In every other branch,
                // an exception from onSelect skips beforeAction instead.
                this.beforeAction.invoke();
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.item);
                this.beforeAction.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(this.item);
                this.beforeAction.invoke();
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.item);
                this.beforeAction.invoke();
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(this.item);
                this.beforeAction.invoke();
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(this.item);
                this.beforeAction.invoke();
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                this.beforeAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
