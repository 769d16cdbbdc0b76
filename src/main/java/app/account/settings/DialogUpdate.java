/*
 * Stores a modifier, a callback, two Object-typed slots and two ints, and on invoke dispatches to
 * an error dialog, a font-size dialog or a bordered tile. Each constructor fixes kind and decides
 * what data and text hold: padding and a String for kind 0, padding and a FontSize for kind 1, a
 * BorderStyle and a String for kind 2. invoke casts those slots back to the types its kind
 * implies, so a constructor and its branch must stay paired.
 */
package app.account.settings;

import com.valmeria.karaoke.mobile.utils.FontSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tiles.BorderStyle;
import app.ui.compose2.TileComposables;

// Restart block that re-runs one of three composables, chosen by kind, with the captured arguments.
public final class DialogUpdate implements Function2 {
    public final int kind;
    /**
     * Typed as Modifier so that all constructors can share it; kind 0 stores a ModifierCompanion,
     * and its branch casts back to that type.
     */
    public final ui.Modifier state;
    public final Function0 onAction;
    /**
     * Holds PaddingValues for kinds 0 and 1 and a BorderStyle for kind 2; a value that does not
     * match kind makes the cast in invoke throw ClassCastException.
     */
    public final Object data;
    /**
     * Holds a String for kinds 0 and 2 and a FontSize for kind 1.
     */
    public final Object text;
    public final int flags;
    /**
     * Passed unchanged as the default-flags argument in every branch, without going through
     * updateChangedFlags.
     */
    public final int index;

    public DialogUpdate(ui.ModifierCompanion modifierCompanion, Function0 onAction, layout.PaddingValues paddingValues, String text, int flags, int index) {
        this.kind = 0;
        this.state = modifierCompanion;
        this.onAction = onAction;
        this.data = paddingValues;
        this.text = text;
        this.flags = flags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // The lowest bit is forced on, so flags 4 yields updateChangedFlags(5).
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                String errorMessage = (String) this.text;
                int defaultFlags = this.index;
                dialogs.ErrorDialogKt.showErrorDialog((ui.ModifierCompanion) this.state, this.onAction, (layout.PaddingValues) this.data, errorMessage, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                Function0 onAction = this.onAction;
                int defaultFlags = this.index;
                // The modifier is passed without a cast here, unlike kind 0, so
                // showFontSizeDialog's first parameter accepts the broader Modifier type.
                dialogs.ErrorDialogKt.showFontSizeDialog(this.state, (layout.PaddingValues) this.data, (FontSize) this.text, onAction, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags | 1);
                Function0 onAction = this.onAction;
                int defaultFlags = this.index;
                // Text and data swap positions compared with the dialog branches: the String comes
                // second and the BorderStyle third.
                TileComposables.borderedTile(this.state, (String) this.text, (BorderStyle) this.data, onAction, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public DialogUpdate(ui.Modifier modifier, layout.PaddingValues paddingValues, FontSize fontSize, Function0 onAction, int flags, int index) {
        this.kind = 1;
        this.state = modifier;
        this.data = paddingValues;
        this.text = fontSize;
        this.onAction = onAction;
        this.flags = flags;
        this.index = index;
    }

    public DialogUpdate(ui.Modifier modifier, String text, BorderStyle borderStyle, Function0 onAction, int flags, int index) {
        this.kind = 2;
        this.state = modifier;
        this.text = text;
        this.data = borderStyle;
        this.onAction = onAction;
        this.flags = flags;
        this.index = index;
    }
}
