/*
 * Maps a mode number to one of seven small controls that each take only a modifier and a click
 * handler. Modes 0 and 1 go to ErrorDialogKt; modes 2 to 5 and any other value go to UiUtils. Each
 * branch casts the first invoke argument to W.o_2 and ignores the second.
 */
package app.ui.compose2;

import app.ui.UiUtils;
import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchDispatchLambda implements Function2 {

    public final int mode;
    public final j0.r_2 modifier;
    public final Function0 onClick;

    /**
     * mode is taken from i1, the last argument.
     */
    public SwitchDispatchLambda(j0.r_2 modifier, Function0 onClick, int i, int i1) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.mode = i1;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        // Both fields are read once before the switch and shared by every branch.
        Function0 onClick = this.onClick;
        j0.r_2 modifier = this.modifier;
        switch (this.mode) {
            case 0:
            case 1: {
                W.o_2 composer = (W.o_2) composer2;
                int b = W.b_2.A(7);
                // Cases 0 and 1 share one block: mode 1 takes closeIcon and mode 0 takes
                // dismissButton.
                if (this.mode != 0) {
                    ErrorDialogKt.closeIcon(modifier, onClick, composer, b);
                } else {
                    ErrorDialogKt.dismissButton(modifier, onClick, composer, b);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                W.o_2 composer = (W.o_2) composer2;
                int b = W.b_2.A(7);
                UiUtils.MenuIcon(modifier, onClick, composer, b);
                return Unit.INSTANCE;
            }
            case 3: {
                W.o_2 composer = (W.o_2) composer2;
                int b = W.b_2.A(7);
                UiUtils.BackIcon(modifier, onClick, composer, b);
                return Unit.INSTANCE;
            }
            case 4: {
                W.o_2 composer = (W.o_2) composer2;
                // Only mode 4 derives its last argument from the constant 1; every other branch
                // uses 7.
                int b = W.b_2.A(1);
                UiUtils.SubtitleText(modifier, onClick, composer, b);
                return Unit.INSTANCE;
            }
            case 5: {
                W.o_2 composer = (W.o_2) composer2;
                int b = W.b_2.A(7);
                UiUtils.QueueIcon(modifier, onClick, composer, b);
                return Unit.INSTANCE;
            }
            // Any mode outside 0 to 5, including negative values, renders SearchIcon.
            default: {
                W.o_2 composer = (W.o_2) composer2;
                int b = W.b_2.A(7);
                UiUtils.SearchIcon(modifier, onClick, composer, b);
                return Unit.INSTANCE;
            }
        }
    }
}
