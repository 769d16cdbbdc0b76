/*
 * Combines two renderers behind one function object: the mode-0 constructor feeds
 * ErrorDialogKt.labelBlock, and the mode-1 constructor feeds DialogKt.dialogText. value and
 * setting are shared untyped slots, so invoke casts them according to mode. Both paths set bit 0
 * of changedBits before W.b_2.A and pass defaultFlags as stored.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import dialogs.DialogKt;
import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextStyleLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke sends anything but 0 to dialogText.
     */
    public final int mode;

    public TextStyleLambda(j0.r_2 modifier, boolean enabled, E.T_2 padding, FontSize fontSize, Function0 onClick, int i, int i2) {
        this.mode = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = padding;
        this.setting = fontSize;
        this.onClick = onClick;
        this.changedBits = i;
        this.defaultFlags = i2;
    }

    /**
     * The argument order here differs from the mode-0 constructor (enabled comes after onClick),
     * mirroring dialogText's parameter order.
     */
    public TextStyleLambda(j0.r_2 modifier, String value, Function1 currentWeight, Function0 onClick, boolean enabled, int i, int i2) {
        this.mode = 1;
        this.modifier = modifier;
        this.value = value;
        this.setting = currentWeight;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedBits = i;
        this.defaultFlags = i2;
    }
    public final j0.r_2 modifier;
    public final boolean enabled;
    // Padding in mode 0, text in mode 1.
    public final Object value;
    // Font size in mode 0, weight callback in mode 1.
    public final Object setting;
    public final Function0 onClick;
    public final int changedBits;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        switch (this.mode) {
            case 0: {
                int b = W.b_2.A(this.changedBits | 1);
                Function0 onClick = this.onClick;
                int defaultFlags = this.defaultFlags;
                // These casts hold only because the mode-0 constructor put an E.T_2 and a FontSize
                // into these slots; a mismatch would throw ClassCastException.
                ErrorDialogKt.labelBlock(modifier, enabled, (E.T_2) value, (FontSize) setting, onClick, composer, b, defaultFlags);
                break;
            }
            default: {
                int b = W.b_2.A(this.changedBits | 1);
                boolean enabled = this.enabled;
                int defaultFlags2 = this.defaultFlags;
                DialogKt.dialogText(modifier, (String) value, (Function1) setting, onClick, enabled, composer, b, defaultFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
