/*
 * Replays a toggle render: invoke calls ProgressRenderer.renderToggle with the captured modifier,
 * enabled flag and change callback, using the supplied composer.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleUpdate implements Function2 {
    public final ui.Modifier state;
    public final boolean enabled;
    public final Function1 onChange;
    public final int flags;

    public ToggleUpdate(ui.Modifier modifier, boolean enabled, Function1 onChange, int flags) {
        this.state = modifier;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        runtime.Composer composer = (runtime.Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // The stored flags with bit 0 forced on form the single changed-flags argument, so 2
        // becomes 3.
        int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
        boolean enabled = this.enabled;
        Function1 onChange = this.onChange;
        progress.ProgressRenderer.renderToggle(this.state, enabled, onChange, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
