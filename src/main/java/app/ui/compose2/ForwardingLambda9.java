/*
 * Captures a j0.o_2, a no-argument callback, a one-argument callback, a boolean and an E.T_2
 * value, and replays them into ComposeSlider.sliderValue when invoked with a composer.
 */
package app.ui.compose2;

import slider.ComposeSlider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda9 implements Function2
{
    public final j0.o_2 state;
    public final Function0 onClick;
    public final Function1 onValue;
    public final boolean enabled;
    public final E.T_2 theme;
    /**
     * Fixed at construction, so every invoke forwards the same derived int.
     */
    public final int flags;

    public ForwardingLambda9(j0.o_2 modifierCompanion, Function0 onClick, Function1 onValue, boolean enabled, E.T_2 paddingvalues, int flags)
    {
        state = modifierCompanion;
        this.onClick = onClick;
        this.onValue = onValue;
        this.enabled = enabled;
        theme = paddingvalues;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj)
    {
        W.o_2 composer = (W.o_2)composerObj;
        int changed = ((Integer)changedObj).intValue();
        // The caller's int is not forwarded; W.b_2.A receives flags with bit 0 set, so 0x10
        // becomes 0x11.
        changed = W.b_2.A(flags | 1);
        boolean flag = enabled;
        E.T_2 paddingvalues = theme;
        ComposeSlider.sliderValue((j0.o_2)state, (Function0)onClick, (Function1)onValue, flag, paddingvalues, composer, changed);
        return Unit.INSTANCE;
    }
}
