/*
 * Stores the arguments for one of two calls and replays them when invoked with a composer.
 * caseIndex 0 calls PlaybackControls.playbackControls and any other value calls
 * ScaffoldHelper.scaffold; both receive the two stored booleans in the same order.
 */
package app.ui.compose2;

import androidx.media3.exoplayer.ExoPlayer;

import player.PlaybackControls;
import app.ui.compose.ScaffoldHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda0 implements Function2
{
    public final int caseIndex;
    public final j0.r_2 state;
    /**
     * Typed as Object because its type depends on caseIndex: an ExoPlayer for case 0, a Function0
     * for any other value; a mismatch throws ClassCastException in invoke.
     */
    public final Object target;
    public final boolean flagA;
    public final boolean flagB;

    public ForwardingLambda0(j0.r_2 modifier, Object target, boolean flagA, boolean flagB, int flags, int caseIndex)
    {
        this.caseIndex = caseIndex;
        state = modifier;
        this.target = target;
        this.flagA = flagA;
        this.flagB = flagB;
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
                changed = W.b_2.A(1);
                boolean arg2 = flagA;
                boolean arg3 = flagB;
                ScaffoldHelper.scaffold((j0.r_2)state, (Function0)target, arg2, arg3, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(1);
                boolean arg2 = flagA;
                boolean arg3 = flagB;
                // state is cast to j0.o_2 here, so for case 0 the constructor must receive an
                // object of that type even though the parameter is declared as j0.r_2.
                PlaybackControls.playbackControls((j0.o_2)state, (ExoPlayer)target, arg2, arg3, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
