/*
 * Replays one of two text composables with a captured modifier, message string and flags word. The
 * three-argument constructor sets kind 1, which calls TextRenderer.render with the flags folded
 * into the changed word. The four-argument constructor sets kind 0, which calls
 * ErrorDialogKt.showErrorMessage and passes the flags unchanged as default flags.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageUpdate implements Function2 {
    public final int kind;
    public final ui.Modifier state;
    public final String text;
    public final int flags;

    public MessageUpdate(ui.Modifier modifier, String text, int flags) {
        this.kind = 1;
        this.state = modifier;
        this.text = text;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Kind 0 derives the changed word from the constant 1 and keeps this.flags as a
                // separate default-flags value.
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(1);
                ui.Modifier modifier = this.state;
                String message = this.text;
                int defaultFlags = this.flags;
                dialogs.ErrorDialogKt.showErrorMessage(updatedFlags, defaultFlags, composer, modifier, message);
                return Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Kind 1 has no default-flags argument, so the stored flags are folded in here
                // with the lowest bit set: flags 2 gives updateChangedFlags(3).
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                ui.Modifier modifier = this.state;
                String message = this.text;
                typography.TextRenderer.render(modifier, message, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    // The third argument only selects this overload.
    public MessageUpdate(ui.Modifier modifier, String text, int ignored, int flags) {
        this.kind = 0;
        this.state = modifier;
        this.text = text;
        this.flags = flags;
    }
}
