/*
 * Captures the inputs of a section with three one-argument callbacks, two show flags, an enabled
 * flag and a dismiss callback. On invoke it replays them into StateHelper.renderStateSection with
 * the supplied composer. The stored flags word, with its lowest bit set, becomes the only flags
 * argument.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateSectionUpdate implements Function2 {
    public final ui.ModifierCompanion state;
    public final boolean enabled;
    public final Function1 onFirst;
    public final boolean showFirst;
    public final Function1 onSecond;
    public final boolean showSecond;
    public final Function1 onThird;
    public final Function0 onDismiss;
    public final layout.PaddingValues config;
    public final int flags;

    public StateSectionUpdate(ui.ModifierCompanion modifierCompanion, boolean enabled, Function1 onFirst, boolean showFirst, Function1 onSecond, boolean showSecond, Function1 onThird, Function0 onDismiss, layout.PaddingValues paddingValues, int flags) {
        this.state = modifierCompanion;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.showFirst = showFirst;
        this.onSecond = onSecond;
        this.showSecond = showSecond;
        this.onThird = onThird;
        this.onDismiss = onDismiss;
        this.config = paddingValues;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        runtime.Composer composer = (runtime.Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // OR-ing with 1 sets the lowest bit: flags 0 becomes 1, and flags 8 becomes 9.
        int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
        ui.ModifierCompanion modifierCompanion = this.state;
        boolean enabled = this.enabled;
        Function1 onFirst = this.onFirst;
        boolean showFirst = this.showFirst;
        Function1 onSecond = this.onSecond;
        boolean showSecond = this.showSecond;
        Function1 onThird = this.onThird;
        Function0 onDismiss = this.onDismiss;
        layout.PaddingValues paddingValues = this.config;
        // The booleans are interleaved with the callbacks, with enabled before onFirst, showFirst
        // before onSecond and showSecond before onThird. The call keeps that order, so adding a
        // parameter means updating both the constructor and this call.
        sections.StateHelper.renderStateSection(modifierCompanion, enabled, onFirst, showFirst, onSecond, showSecond, onThird, onDismiss, paddingValues, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
