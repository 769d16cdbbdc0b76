/*
 * Captures the arguments for AppLog.actionCard, including a boxed icon, and replays them with the
 * supplied composer when invoked.
 */
package app.ui.compose2;

import java.util.ArrayList;

import log.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda10 implements Function2
{
    public final j0.r_2 state;
    public final String title;
    /**
     * Boxed, so it can hold null, which invoke forwards without a check.
     */
    public final Integer icon;
    public final float size;
    public final ArrayList items;
    public final boolean enabled;
    public final Function0 onClick;
    public final E.T_2 theme;
    public final int flags;
    /**
     * Kept apart from flags because it is forwarded as-is, never combined with bit 0.
     */
    public final int extraFlags;

    public ForwardingLambda10(j0.r_2 modifier, String title, Integer icon, float size, ArrayList items, boolean enabled, Function0 onClick, E.T_2 paddingvalues, int flags, int extraFlags)
    {
        state = modifier;
        this.title = title;
        this.icon = icon;
        this.size = size;
        this.items = items;
        this.enabled = enabled;
        this.onClick = onClick;
        theme = paddingvalues;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        W.o_2 composer = (W.o_2)obj;
        int changed = ((Integer)obj1).intValue();
        // Only flags goes through W.b_2.A with bit 0 set (flags 4 becomes 5); extraFlags follows
        // unchanged as the last argument.
        changed = W.b_2.A(flags | 1);
        ArrayList items = this.items;
        E.T_2 paddingvalues = theme;
        int ef = extraFlags;
        AppLog.actionCard((j0.r_2)state, title, icon, size, items, enabled, (Function0)onClick, paddingvalues, composer, changed, ef);
        return Unit.INSTANCE;
    }
}
