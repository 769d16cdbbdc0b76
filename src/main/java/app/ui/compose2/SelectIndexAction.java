/*
 * A click action for one choice in a list. It writes its index into the shared selection state and
 * reports that value to onSelected. It then sets expanded to false. Because the state is written
 * first, the callback and any readers see the new selection.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime.BooleanState;
import runtime.IntStateHolder;

public final class SelectIndexAction implements Function0 {

    public final BooleanState expanded;

    public final int index;

    public final IntStateHolder selectedIndex;

    public final Function1 onSelected;

    public SelectIndexAction(int i, Function1 function1, IntStateHolder intStateHolder, BooleanState booleanState) {
        this.expanded = booleanState;
        this.index = i;
        this.selectedIndex = intStateHolder;
        this.onSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.selectedIndex.set(this.index);
        // The value is read back from the state instead of reusing index, so onSelected gets
        // whatever the state holds after the write.
        Integer num = this.selectedIndex.get();
        this.onSelected.invoke(num);
        // Collapsing happens last, after the callback has run.
        this.expanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
