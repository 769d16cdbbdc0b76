/*
 * Stores the arguments for one of three calls and replays them when invoked with a composer. The
 * first constructor serves cases 0 and 1, which forward to StringResources.labelledText or
 * asyncText. The second constructor fixes caseIndex at 2 and serves the default branch, which
 * forwards to CrashReport.sideMenu. Because both constructors share the same fields, the second
 * one stores player values in fields named for text, and invoke casts them back.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.player.PlayerStatus;
import com.valmeria.karaoke.mobile.ui.player.SideMenuType;

import crash.CrashReport;
import text.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda7 implements Function2
{
    public final int caseIndex;
    /**
     * Holds a j0.r_2 for cases 0 and 1 and a PlayerStatus for case 2; the cast in invoke must
     * match, or it throws ClassCastException.
     */
    public final Object state;
    public final Object title;
    public final boolean enabled;
    public final boolean visible;
    public final Object subtitle;
    public final Function0 onDismiss;
    public final Function0 onClick;
    public final Object theme;
    public final int flags;

    /**
     * caseIndex must be 0 or 1 here; any other value reaches the default branch, which casts state
     * to PlayerStatus.
     */
    public ForwardingLambda7(j0.r_2 modifier, String title, boolean enabled, boolean visible, String subtitle, Function0 onDismiss, Function0 onClick, E.T_2 paddingvalues, int flags, int caseIndex)
    {
        this.caseIndex = caseIndex;
        state = modifier;
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.subtitle = subtitle;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        theme = paddingvalues;
        this.flags = flags;
    }

    public ForwardingLambda7(
            boolean visible,
            PlayerStatus playerStatus,
            F3.C_2 navController,
            Function1 onPlayerStateChange,
            SideMenuType sideMenuType,
            Function0 onShuffleClick,
            Function0 onRepeatClick,
            boolean isKeepScreenOnEnabled,
            int flags)
    {
        // Mapping read back by the default branch: enabled holds visible, title the F3.C_2 value,
        // subtitle the state-change callback, theme the side menu type, onDismiss the shuffle
        // click, onClick the repeat click and visible the keep-screen-on flag.
        caseIndex = 2;
        enabled = visible;
        state = playerStatus;
        title = navController;
        subtitle = onPlayerStateChange;
        theme = sideMenuType;
        onDismiss = onShuffleClick;
        onClick = onRepeatClick;
        this.visible = isKeepScreenOnEnabled;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        switch(caseIndex) 
        {
            default:
                int i = ((Integer)obj1).intValue();
                // Only flags with bit 0 set feeds W.b_2.A; the unboxed caller int is overwritten.
                i = W.b_2.A(flags | 1);
                boolean flag2 = enabled;
                PlayerStatus aPlayerStatus = (PlayerStatus)state;
                F3.C_2 aNavController = (F3.C_2)title;
                Function1 aPlayerStateChange = (Function1)subtitle;
                SideMenuType aSideMenuType = (SideMenuType)theme;
                Function0 aShuffleClick = onDismiss;
                Function0 aRepeatClick = onClick;
                boolean flag4 = visible;
                obj1 = (W.o_2)obj;
                CrashReport.sideMenu(flag2, aPlayerStatus, aNavController, aPlayerStateChange, aSideMenuType, aShuffleClick, aRepeatClick, flag4, (W.o_2)obj1, i);
                obj = Unit.INSTANCE;
                return obj;

            case 0: 
            {
                W.o_2 composer = (W.o_2)obj;
                int changed = ((Integer)obj1).intValue();
                changed = W.b_2.A(flags | 1);
                // The local named onDismiss actually holds this.onClick; the call passes
                // this.onDismiss and then this.onClick, in the constructor's order.
                Function0 onDismiss = this.onClick;
                E.T_2 paddingvalues = (E.T_2)theme;
                StringResources.labelledText((j0.r_2)state, (String)title, enabled, visible, (String)subtitle, this.onDismiss, onDismiss, paddingvalues, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: 
            {
                W.o_2 composer = (W.o_2)obj;
                int changed = ((Integer)obj1).intValue();
                changed = W.b_2.A(flags | 1);
                Function0 onDismiss = this.onClick;
                E.T_2 paddingvalues = (E.T_2)theme;
                StringResources.asyncText((j0.r_2)state, (String)title, enabled, visible, (String)subtitle, this.onDismiss, onDismiss, paddingvalues, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
