/*
 * Stores the inputs of one ErrorDialogKt.captionBlock call and forwards them when invoked with a
 * W.o_2 instance, returning Unit.
 */
package app.ui.compose2;

import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {
    public final j0.r_2 modifier;
    public final String subtitle;
    /**
     * Both colors are kept as long values and passed through without conversion.
     */
    public final long titleColor;
    public final long subtitleColor;
    public final T0.N_2 textStyle;
    public final boolean enabled;
    public final Function0 onClick;

    public DividerLambda(j0.r_2 modifier, String subtitle, long titleColor, long subtitleColor, T0.N_2 textStyle, boolean enabled, Function0 onClick, int i) {
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // No changed bits are stored on this object, so the last argument always comes from
        // W.b_2.A(1), whatever the second invoke argument is.
        int b = W.b_2.A(1);
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        ErrorDialogKt.captionBlock(modifier, subtitle, titleColor, subtitleColor, textStyle, enabled, onClick, composer, b);
        return Unit.INSTANCE;
    }
}
