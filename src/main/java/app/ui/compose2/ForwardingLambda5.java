/*
 * Captures a j0.o_2, a title, a boolean and an E.T_2 value, and replays them into
 * StringResources.titledText with the composer. Both switch branches make the same call with the
 * same arguments, so every caseIndex gives the same result.
 */
package app.ui.compose2;

import text.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda5 implements Function2
{
    /**
     * Taken from the last constructor argument; 0 and every other value lead to the same call.
     */
    public final int caseIndex;
    public final j0.o_2 state;
    public final String title;
    public final boolean enabled;
    public final E.T_2 theme;
    public final int flags;
    /**
     * Passed unchanged as the last argument to titledText.
     */
    public final int extraFlags;

    public ForwardingLambda5(j0.o_2 modifierCompanion, String title, boolean enabled, E.T_2 paddingvalues, int flags, int extraFlags, int caseIndex)
    {
        this.caseIndex = caseIndex;
        state = modifierCompanion;
        this.title = title;
        this.enabled = enabled;
        theme = paddingvalues;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj)
    {
        switch (caseIndex) 
        {
            default: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                // flags gets bit 0 set before W.b_2.A, so 8 becomes 9, while extraFlags is passed
                // unchanged as the final argument.
                changed = W.b_2.A(flags | 1);
                E.T_2 paddingvalues = theme;
                int ef = extraFlags;
                StringResources.titledText((j0.o_2)state, title, enabled, paddingvalues, composer, changed, ef);
                return Unit.INSTANCE;
            }
            case 0: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(flags | 1);
                E.T_2 paddingvalues = theme;
                int ef = extraFlags;
                StringResources.titledText((j0.o_2)state, title, enabled, paddingvalues, composer, changed, ef);
                return Unit.INSTANCE;
            }
        }
    }
}
