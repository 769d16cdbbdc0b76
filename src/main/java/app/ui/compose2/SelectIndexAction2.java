/*
 * Row click action that moves the selection to $index. When the index differs from the current
 * selection it stores the old selection in the highlight holder, writes the new index, reports it
 * to $onChange and flips the boolean refresh holder; clicking the row that is already selected
 * changes nothing.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectIndexAction2
implements Function0 {
    public final int $index;
    public final Function1 $onChange;
    public final W.e0_2 $selectedIndex$delegate;
    public final W.e0_2 $highlightIndex$delegate;
    public final W.Z_2 $refreshCounter$delegate;

    public SelectIndexAction2(int n2, Function1 function1, W.e0_2 intStateHolder, W.e0_2 intStateHolder2, W.Z_2 state) {
        this.$index = n2;
        this.$onChange = function1;
        this.$selectedIndex$delegate = intStateHolder;
        this.$highlightIndex$delegate = intStateHolder2;
        this.$refreshCounter$delegate = state;
    }

    @Override
    public final Object invoke() {
        W.e0_2 selectedIndex = this.$selectedIndex$delegate;
        int current = selectedIndex.e();
        int index = this.$index;
        if (current != index) {
            // For example, with selection 2 and a click on row 5, the highlight becomes 2, the
            // selection 5, $onChange receives 5 and the refresh flag toggles.
            int previous = selectedIndex.e();
            this.$highlightIndex$delegate.h(previous);
            selectedIndex.h(index);
            // The value is read back from the holder after h rather than taken from index.
            Integer value = selectedIndex.e();
            this.$onChange.invoke(value);
            W.Z_2 refreshCounter = this.$refreshCounter$delegate;
            // The holder must contain a Boolean: another type fails the cast, and null throws
            // NullPointerException on unboxing.
            refreshCounter.setValue(!(Boolean) refreshCounter.getValue());
        }
        return Unit.INSTANCE;
    }
}
