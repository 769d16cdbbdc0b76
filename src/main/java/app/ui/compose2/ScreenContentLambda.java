/*
 * Stores the arguments of an ErrorDialogKt.screenContent call and makes that call with a W.o_2
 * instance, returning Unit. The close callback comes first and the e0.c_2 content value sits near
 * the end.
 */
package app.ui.compose2;

import java.util.List;

import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final List items;
    public final Function0 onClose;
    public final e0.c_2 content;
    public final int changedBits;
    public final C.k_2 selection;
    public final M.d_2 modalState;
    public final boolean enabled;
    public final j0.r_2 modifier;
    public final E.g_2 colors;
    public final E.T_2 padding;

    /**
     * The constructor starts with onClose, matching the screenContent argument order rather than
     * the field declaration order.
     */
    public ScreenContentLambda(Function0 onClose, j0.r_2 modifier, boolean enabled, C.k_2 selection, M.d_2 modalState, List items, E.g_2 colors, E.T_2 padding, e0.c_2 content, int changedBits) {
        this.onClose = onClose;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selection = selection;
        this.modalState = modalState;
        this.items = items;
        this.colors = colors;
        this.padding = padding;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // Because bit 0 is set, stored bits 0 still yield W.b_2.A(1). The content value is passed
        // along as is and is not invoked here.
        int b = W.b_2.A(changedBits | 1);
        e0.c_2 composableLambda = content;
        ErrorDialogKt.screenContent(onClose, modifier, enabled, selection, modalState, items, colors, padding, composableLambda, composer, b);
        return Unit.INSTANCE;
    }
}
