/*
 * Adapts a stored boolean into a two-argument callback that calls ErrorDialogKt.errorDialog with
 * the supplied composer.
 */
package app.ui.compose2;

import dialog.ErrorDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanForwardingLambda implements Function2
{
    public final boolean enabled;

    public BooleanForwardingLambda(int changed, boolean enabled)
    {
        this.enabled = enabled;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        W.o_2 composer = (W.o_2)obj;
        int changed = ((Integer)obj1).intValue();
        // The incoming Integer is unboxed and then replaced by W.b_2.A(1), so the value handed on
        // never depends on the caller's int.
        changed = W.b_2.A(1);
        boolean flag = enabled;
        ErrorDialogKt.errorDialog(changed, composer, flag);
        return Unit.INSTANCE;
    }
}
