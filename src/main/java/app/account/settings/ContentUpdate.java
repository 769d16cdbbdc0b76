/*
 * Captures a modifier companion, five no-argument callbacks and padding values, and on invoke
 * replays them into ComposeHost.renderContent with the supplied composer. No flags word is stored.
 * The changed-flags argument is derived from the constant 1 on every call, so each replay passes
 * the same flag value.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentUpdate implements Function2 {
    public final ui.ModifierCompanion state;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final Function0 onQuinary;
    public final layout.PaddingValues item;

    public ContentUpdate(ui.ModifierCompanion modifierCompanion, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onQuaternary, Function0 onQuinary, layout.PaddingValues paddingValues, int ignored) {
        this.state = modifierCompanion;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.onQuinary = onQuinary;
        this.item = paddingValues;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        runtime.Composer composer = (runtime.Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // renderContent takes a single flags word, so no default-flags value is derived here.
        int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(1);
        ui.ModifierCompanion modifierCompanion = this.state;
        Function0 onPrimary = this.onPrimary;
        Function0 onSecondary = this.onSecondary;
        Function0 onTertiary = this.onTertiary;
        Function0 onQuaternary = this.onQuaternary;
        Function0 onQuinary = this.onQuinary;
        layout.PaddingValues paddingValues = this.item;
        // The callbacks are passed in the order they were captured, and renderContent binds them
        // by position.
        host.ComposeHost.renderContent(modifierCompanion, onPrimary, onSecondary, onTertiary, onQuaternary, onQuinary, paddingValues, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
