/*
 * Stores the arguments of an ErrorDialogKt.listContent call and makes the call when invoked with a
 * W.o_2 instance. These are a refresh callback, a q0.M_2 value, a list, a spacing, a selection
 * value and an e0.c_2 content value.
 */
package app.ui.compose2;

import java.util.List;

import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final List items;
    public final Function0 onRefresh;
    public final e0.c_2 content;
    public final C.k_2 selection;
    public final q0.M_2 listState;
    public final float spacing;
    public final int changedBits;
    public final boolean enabled;
    public final j0.r_2 modifier;

    /**
     * The parameter order follows listContent, with onRefresh first and changedBits last.
     */
    public ToolbarLambda(Function0 onRefresh, j0.r_2 modifier, boolean enabled, q0.M_2 listState, List items, float spacing, C.k_2 selection, e0.c_2 content, int changedBits) {
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.enabled = enabled;
        this.listState = listState;
        this.items = items;
        this.spacing = spacing;
        this.selection = selection;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // Bit 0 is forced on, so 2 becomes 3; the second invoke argument is not consulted.
        int b = W.b_2.A(changedBits | 1);
        e0.c_2 composableLambda = content;
        ErrorDialogKt.listContent(onRefresh, modifier, enabled, listState, items, spacing, selection, composableLambda, composer, b);
        return Unit.INSTANCE;
    }
}
