/*
 * Carries everything needed for one ErrorDialogKt.cardBlock call and replays the call when invoked
 * with a W.o_2 instance. That is a label, three long colors, color and padding objects, a text
 * style, flags and a click handler.
 */
package app.ui.compose2;

import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressLambda implements Function2 {
    public final j0.r_2 modifier;
    public final boolean enabled;
    public final String label;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final E.g_2 colors;
    public final boolean highlighted;
    public final E.T_2 padding;
    public final T0.N_2 style;
    public final boolean clickable;
    public final Function0 onClick;
    public final int changedBits;
    public final int defaultFlags;

    /**
     * The three long color parameters sit side by side, so swapping them compiles silently; their
     * order must match the order cardBlock takes them in.
     */
    public ProgressLambda(j0.r_2 modifier, boolean enabled, String label, long primaryColor, long secondaryColor, long tertiaryColor, E.g_2 colors, boolean highlighted, E.T_2 padding, T0.N_2 style, boolean clickable, Function0 onClick, int changedBits, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.colors = colors;
        this.highlighted = highlighted;
        this.padding = padding;
        this.style = style;
        this.clickable = clickable;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // changedBits gets bit 0 forced on before W.b_2.A (for instance, 8 becomes 9), while
        // defaultFlags goes through W.b_2.A as stored. Both results end the argument list.
        int b = W.b_2.A(changedBits | 1);
        int b3 = W.b_2.A(defaultFlags);
        boolean clickable = this.clickable;
        Function0 onClick = this.onClick;
        ErrorDialogKt.cardBlock(modifier, enabled, label, primaryColor, secondaryColor, tertiaryColor, colors, highlighted, padding, style, clickable, onClick, composer, b, b3);
        return Unit.INSTANCE;
    }
}
