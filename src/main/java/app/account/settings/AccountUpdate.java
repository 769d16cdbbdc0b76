/*
 * Holds the arguments of one ProgressRenderer.renderProgress call so that the call can be repeated
 * later. The constructor copies a modifier companion, a user account, an enabled flag, a
 * one-argument change callback, nine no-argument callbacks, padding values and a flags word into
 * final fields. invoke casts its first argument to a Composer, derives two flag words, and hands
 * all fourteen captured values to renderProgress in constructor order, then returns Unit. No field
 * changes after construction, so every invocation passes the same values.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountUpdate implements Function2 {
    public final ui.ModifierCompanion state;
    public final app.login.UserAccount item;
    public final boolean enabled;
    public final Function1 onChange;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final Function0 onQuinary;
    public final Function0 onSenary;
    public final Function0 onSeptenary;
    public final Function0 onOctonary;
    public final Function0 onNonary;
    public final layout.PaddingValues config;
    /**
     * The raw flag word from the creator; invoke runs it through updateChangedFlags and passes the
     * result as the default-flags argument, not as the changed-flags one.
     */
    public final int flags;

    public AccountUpdate(ui.ModifierCompanion modifierCompanion, app.login.UserAccount userAccount, boolean enabled, Function1 onChange, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onQuaternary, Function0 onQuinary, Function0 onSenary, Function0 onSeptenary, Function0 onOctonary, Function0 onNonary, layout.PaddingValues paddingValues, int ignored, int flags) {
        this.state = modifierCompanion;
        this.item = userAccount;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onQuaternary = onQuaternary;
        this.onQuinary = onQuinary;
        this.onSenary = onSenary;
        this.onSeptenary = onSeptenary;
        this.onOctonary = onOctonary;
        this.onNonary = onNonary;
        this.config = paddingValues;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        runtime.Composer composer = (runtime.Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // The changed-flags word comes from the constant 1 rather than from this.flags, which
        // feeds the separate default-flags slot on the next line.
        int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(1);
        int updatedDefaultFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags);
        ui.ModifierCompanion modifierCompanion = this.state;
        app.login.UserAccount userAccount = this.item;
        boolean enabled = this.enabled;
        Function1 onChange = this.onChange;
        Function0 onPrimary = this.onPrimary;
        Function0 onSecondary = this.onSecondary;
        Function0 onTertiary = this.onTertiary;
        Function0 onQuaternary = this.onQuaternary;
        Function0 onQuinary = this.onQuinary;
        Function0 onSenary = this.onSenary;
        Function0 onSeptenary = this.onSeptenary;
        Function0 onOctonary = this.onOctonary;
        Function0 onNonary = this.onNonary;
        layout.PaddingValues paddingValues = this.config;
        // Arguments must match renderProgress's parameter order exactly; swapping two Function0
        // callbacks would still compile but bind each one to the wrong slot.
        progress.ProgressRenderer.renderProgress(modifierCompanion, userAccount, enabled, onChange, onPrimary, onSecondary, onTertiary, onQuaternary, onQuinary, onSenary, onSeptenary, onOctonary, onNonary, paddingValues, composer, updatedFlags, updatedDefaultFlags);
        return Unit.INSTANCE;
    }
}
