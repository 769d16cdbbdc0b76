/*
 * Holds a modifier companion, padding values, a title string and a flags word, and on invoke
 * re-runs one of three title or footer composables chosen by kind. kind 0 calls
 * ComposeHelpers.showTitleText, kind 1 calls ScaffoldHelper.showTitleSection, and any other value
 * calls ScaffoldHelper.showFooterSection. All three receive (flags, padding, composer, modifier,
 * title) in that order. The four-argument constructor fixes kind at 0, while the five-argument one
 * takes kind from the caller.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionUpdate implements Function2 {
    /**
     * Selects the target in invoke; every value other than 0 and 1 falls through to the footer
     * branch, so kind 5 also renders a footer.
     */
    public final int kind;
    public final ui.ModifierCompanion state;
    public final layout.PaddingValues item;
    public final String text;
    public final int flags;

    public ActionUpdate(ui.ModifierCompanion modifierCompanion, layout.PaddingValues paddingValues, String text, int flags, int kind) {
        this.kind = kind;
        this.state = modifierCompanion;
        this.item = paddingValues;
        this.text = text;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // Sets the lowest bit of the stored flags before deriving the changed word: flags
                // 6 becomes 7, while flags 7 stays 7.
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                String title = this.text;
                app.ui.compose.ComposeHelpers.showTitleText(updatedFlags, this.item, composer, this.state, title);
                return Unit.INSTANCE;
            }
            case 1: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                layout.PaddingValues paddingValues = this.item;
                String title = this.text;
                app.ui.compose.ScaffoldHelper.showTitleSection(updatedFlags, paddingValues, composer, this.state, title);
                return Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                layout.PaddingValues paddingValues = this.item;
                String title = this.text;
                app.ui.compose.ScaffoldHelper.showFooterSection(updatedFlags, paddingValues, composer, this.state, title);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parameter order differs from the other constructor, with text before padding here, but both
     * constructors fill the same fields.
     */
    public ActionUpdate(ui.ModifierCompanion modifierCompanion, String text, layout.PaddingValues paddingValues, int flags) {
        this.kind = 0;
        this.state = modifierCompanion;
        this.text = text;
        this.item = paddingValues;
        this.flags = flags;
    }
}
