/*
 * Captures a j0.r_2 and a boolean and, when invoked, calls PlaybackControls.lyricsToggle for
 * caseIndex 0 or TileComposables.premiumIcon for any other value.
 */
package app.ui.compose2;

import player.PlaybackControls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda4 implements Function2
{
    public final int caseIndex;
    public final j0.r_2 state;
    public final boolean enabled;
    public final int flags;

    public ForwardingLambda4(j0.r_2 state, boolean enabled, int flags, int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.state = state;
        this.enabled = enabled;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        int i;
        W.o_2 composer;
        i = caseIndex;
        composer = (W.o_2)obj;
        obj1 = (Integer)obj1;
        switch(i) 
        {
            default:
                ((Integer)obj1).intValue();
                // The unboxed caller Integer is dropped; the forwarded int comes only from flags
                // with bit 0 set, so 4 becomes 5.
                i = W.b_2.A(flags | 1);
                TileComposables.premiumIcon((j0.r_2)state, enabled, composer, i);
                return Unit.INSTANCE;

            case 0: 
                ((Integer)obj1).intValue();
                i = W.b_2.A(flags | 1);
                PlaybackControls.lyricsToggle((j0.r_2)state, enabled, composer, i);
                // Leaves the switch and returns Unit below, the same result the default branch
                // returns directly.
                break;
        }
        return Unit.INSTANCE;
    }
}
