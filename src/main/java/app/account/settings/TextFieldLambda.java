/*
 * Packs the arguments for one of three settings rows and draws it when invoked with a Composer: a
 * plain text row, an action item or an input row. The constructor overload picks the kind and
 * decides what type each shared field holds, and invoke casts the fields back according to kind.
 */
package app.account.settings;

import app.ui.compose.ScaffoldHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int kind;
    /**
     * title, subtitle and action are Object because their types differ by kind. For kind 0 all
     * three are Strings; for kind 1 title is a ModifierCompanion and subtitle and action are
     * Function0; for kind 2 subtitle is a Function1.
     */
    public final Object title;
    public final String label;
    public final Object subtitle;
    public final Object action;
    public final boolean enabled;
    /**
     * Content padding, passed unchanged to whichever row is drawn.
     */
    public final layout.PaddingValues state;
    public final int changed;

    /**
     * Sets kind 2, the input-row form.
     */
    public TextFieldLambda(modifiers.ModifierCompanion title, String label, Function1 subtitle, Function0 action, boolean enabled, layout.PaddingValues contentPadding, int changed) {
        this.kind = 2;
        this.title = title;
        this.label = label;
        this.subtitle = subtitle;
        this.action = action;
        this.enabled = enabled;
        this.state = contentPadding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                // The argument order follows the kind 0 constructor: label first, then title,
                // subtitle and action as Strings.
                rows.AppLog.textRow(this.label, (String) this.title, (String) this.subtitle, (String) this.action, this.enabled, this.state, composer, changed);
                return Unit.INSTANCE;
            case 1:
                runtime.Composer composer2 = (runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.action;
                layout.PaddingValues paddingValues = this.state;
                // The action item receives enabled before label, mirroring the kind 1 constructor,
                // and gets subtitle and action as two separate no-argument callbacks.
                ScaffoldHelper.actionItem((modifiers.ModifierCompanion) this.title, this.enabled, this.label, (Function0) this.subtitle, function0, paddingValues, composer2, changed2);
                return Unit.INSTANCE;
            default:
                runtime.Composer composer3 = (runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                Function0 function02 = (Function0) this.action;
                layout.PaddingValues paddingValues2 = this.state;
                // The input row takes subtitle as a one-argument callback and action as a
                // no-argument one.
                fields.ArrangementKeys.inputRow((modifiers.ModifierCompanion) this.title, this.label, (Function1) this.subtitle, function02, this.enabled, paddingValues2, composer3, changed3);
                return Unit.INSTANCE;
        }
    }

    public TextFieldLambda(modifiers.ModifierCompanion title, boolean enabled, String label, Function0 subtitle, Function0 action, layout.PaddingValues contentPadding, int changed) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.label = label;
        this.subtitle = subtitle;
        this.action = action;
        this.state = contentPadding;
        this.changed = changed;
    }

    public TextFieldLambda(String label, String title, String subtitle, String action, boolean enabled, layout.PaddingValues contentPadding, int changed) {
        this.kind = 0;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.enabled = enabled;
        this.state = contentPadding;
        this.changed = changed;
    }
}
