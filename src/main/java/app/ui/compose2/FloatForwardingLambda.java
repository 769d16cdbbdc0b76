/*
 * Captures a j0.r_2 and a float so that ComposeStub.drawStub can be called later from a
 * two-argument callback with the supplied composer.
 */
package app.ui.compose2;

import stub.ComposeStub;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatForwardingLambda implements Function2
{
    public final j0.r_2 state;
    public final float size;

    public FloatForwardingLambda(j0.r_2 modifier, float size, int flags)
    {
        state = modifier;
        this.size = size;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        W.o_2 composer = (W.o_2)obj;
        int changed = ((Integer)obj1).intValue();
        // The caller's int is replaced by W.b_2.A(1) before forwarding.
        changed = W.b_2.A(1);
        ComposeStub.drawStub((j0.r_2)state, size, composer, changed);
        return Unit.INSTANCE;
    }
}
