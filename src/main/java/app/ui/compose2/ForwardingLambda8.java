/*
 * Captures a j0.r_2, two long values, a click callback and two int flag values, and replays them
 * into AppLog.gradientBar when invoked with a composer.
 */
package app.ui.compose2;

import log.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda8 implements Function2
{
    public final j0.r_2 state;
    public final long color1;
    public final long color2;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    public ForwardingLambda8(j0.r_2 modifier, long j, long j1, Function0 onClick, int flags, int extraFlags)
    {
        state = modifier;
        color1 = j;
        color2 = j1;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj)
    {
        W.o_2 composer = (W.o_2)composerObj;
        int changed = ((Integer)changedObj).intValue();
        // flags gets bit 0 set before W.b_2.A (flags 0 becomes 1), while extraFlags is passed
        // unchanged as the last argument.
        changed = W.b_2.A(flags | 1);
        Function0 onClick = this.onClick;
        int ef = extraFlags;
        AppLog.gradientBar((j0.r_2)state, color1, color2, onClick, composer, changed, ef);
        return Unit.INSTANCE;
    }
}
