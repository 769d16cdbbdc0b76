/*
 * Holds the arguments of a text row and replays them into DialogKt.renderTextRow when invoked,
 * using the first argument as the composer and ignoring the second. Two masks travel with it:
 * $$changed is OR-ed with 1 and passed through W.b_2.A, while $$default goes through untouched as
 * the last argument.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import fields.DialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextRowWrapper
implements Function2 {
    public final j0.r_2 $modifier;
    public final String $text;
    public final FontSize $fontSize;
    public final Function1 $onClick;
    public final Function0 $onDismiss;
    public final String $hint;
    public final int $inputType;
    public final int $maxLength;
    public final boolean $showUnderline;
    public final Function0 $rightContent;
    public final int $$changed;
    public final int $$default;

    /**
     * The ints n2 and n3 become $inputType and $maxLength in that order, n4 becomes $$changed and
     * the last parameter, n6, becomes $$default.
     */
    public TextRowWrapper(j0.r_2 modifier, String string, FontSize fontSize, Function1 function1, Function0 function0, String string2, int n2, int n3, boolean bl2, Function0 function02, int n4, int n6) {
        this.$modifier = modifier;
        this.$text = string;
        this.$fontSize = fontSize;
        this.$onClick = function1;
        this.$onDismiss = function0;
        this.$hint = string2;
        this.$inputType = n2;
        this.$maxLength = n3;
        this.$showUnderline = bl2;
        this.$rightContent = function02;
        this.$$changed = n4;
        this.$$default = n6;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        int n4 = W.b_2.A(this.$$changed | 1);
        Function0 function02 = this.$rightContent;
        int n6 = this.$$default;
        // Forwarded in constructor order with the composer placed between $rightContent and the
        // two masks.
        DialogKt.renderTextRow(this.$modifier, this.$text, this.$fontSize, this.$onClick, this.$onDismiss, this.$hint, this.$inputType, this.$maxLength, this.$showUnderline, function02, composer, n4, n6);
        return Unit.INSTANCE;
    }
}
