/*
 * Captures every argument for CrashReport.showCrashReport and replays them when invoked with a
 * composer, so the same items, callbacks, padding value and options are passed on each call.
 */
package app.ui.compose2;

import java.util.ArrayList;

import app.karaoke.songs.ItemsProvider;
import crash.CrashReport;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda1 implements Function2
{
    public final j0.o_2 state;
    public final ArrayList items;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function2 content;
    public final ItemsProvider layoutInfo;
    public final E.T_2 playerTheme;
    public final SongsEmptyListOptions settingsItem;
    /**
     * Held from construction and combined into the forwarded int on each invoke.
     */
    public final int flags;

    public ForwardingLambda1(j0.o_2 modifierCompanion, ArrayList items, boolean enabled, Function0 onClick, Function2 content, ItemsProvider itemsProvider, E.T_2 paddingvalues, SongsEmptyListOptions songsemptylistoptions, int flags)
    {
        state = modifierCompanion;
        this.items = items;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        layoutInfo = itemsProvider;
        playerTheme = paddingvalues;
        settingsItem = songsemptylistoptions;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        W.o_2 composer = (W.o_2)obj;
        int changed = ((Integer)obj1).intValue();
        // The caller's int is ignored; W.b_2.A receives the stored flags with bit 0 set, so flags
        // 0x30 becomes 0x31 and flags 7 stays 7.
        changed = W.b_2.A(flags | 1);
        ArrayList items = this.items;
        SongsEmptyListOptions settingsItem = this.settingsItem;
        CrashReport.showCrashReport((j0.o_2)state, items, enabled, (Function0)onClick, (Function2)content, layoutInfo, playerTheme, settingsItem, composer, changed);
        return Unit.INSTANCE;
    }
}
