package app.ui.compose2;

import app.karaoke.playback.QueueItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the item's id to the selection callback, then runs the completion callback; every mode does the same.
 */
public final class SelectionCallback implements Function0<Unit> {
    public final int mode;
    public final Function1<String, Unit> onSelect;
    public final QueueItem item;
    public final Function0<Unit> onComplete;

    public SelectionCallback(Function1<String, Unit> onSelect, QueueItem item, Function0<Unit> onComplete, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.item = item;
        this.onComplete = onComplete;
    }

    @Override
    public Unit invoke() {
        // Both branches are identical: the item id goes to onSelect first, then onComplete runs,
        // so onComplete always sees the selection already applied.
        switch (mode) {
            case 0: {
                // The item's id is read at invoke time, not at construction, so a later change to the
                // item is reflected; a null item throws here before either callback runs.
                String id = item.getUniqueId();
                onSelect.invoke(id);
                onComplete.invoke();
                return Unit.INSTANCE;
            }
            default: {
                String id = item.getUniqueId();
                onSelect.invoke(id);
                onComplete.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
