/*
 * Captures a j0.r_2, two strings and a boolean, and forwards them with the composer to one of
 * three PlaybackControls methods chosen by caseIndex. Case 0 calls seekBar, case 1 calls
 * volumeControl and any other value calls captionLabel. All three receive the same argument list,
 * with text before label and the same derived int.
 */
package app.ui.compose2;

import player.PlaybackControls;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda3 implements Function2
{
    /**
     * Fixed at construction, so a given instance calls the same method every time.
     */
    public final int caseIndex;
    public final j0.r_2 state;
    public final String text;
    public final String label;
    public final boolean enabled;
    public final int flags;

    public ForwardingLambda3(j0.r_2 modifier, String text, String label, boolean enabled, int flags, int caseIndex)
    {
        this.caseIndex = caseIndex;
        state = modifier;
        this.text = text;
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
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
                // W.b_2.A receives flags with bit 0 set, so flags 2 gives 3; the caller's int is
                // not used.
                changed = W.b_2.A(flags | 1);
                String aLabel = label;
                boolean arg3 = enabled;
                PlaybackControls.captionLabel((j0.r_2)state, text, aLabel, arg3, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(flags | 1);
                String aLabel = label;
                boolean arg2 = enabled;
                PlaybackControls.seekBar((j0.r_2)state, text, aLabel, arg2, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(flags | 1);
                String aLabel = label;
                boolean arg2 = enabled;
                PlaybackControls.volumeControl((j0.r_2)state, text, aLabel, arg2, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
