/*
 * Captures a j0.r_2 and two ints and calls PlaybackControls.titleBar with them when invoked with a
 * composer.
 */
package app.ui.compose2;

import player.PlaybackControls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda2 implements Function2
{
    public final j0.r_2 state;
    public final int flags;
    public final int index;

    public ForwardingLambda2(j0.r_2 modifier, int changed, int flags)
    {
        state = modifier;
        // The second constructor argument is stored in flags and feeds the forwarded int; the
        // third becomes index, which is passed last to titleBar.
        this.flags = changed;
        index = flags;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        W.o_2 composer = (W.o_2)obj;
        int changed = ((Integer)obj1).intValue();
        changed = W.b_2.A(flags | 1);
        PlaybackControls.titleBar((j0.r_2)state, composer, changed, index);
        return Unit.INSTANCE;
    }
}
