/*
 * Captures the arguments of one UiUtils.LinkButton call so it can be run later as a two-argument
 * function. invoke casts the first argument to W.o_2, derives the last argument from the stored
 * changed bits, and forwards every other value unchanged.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import app.ui.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerLambda implements Function2 {
    public final j0.r_2 modifier;
    public final String message;
    public final String linkText;
    public final FontSize fontSize;
    public final long color;
    public final int maxLines;
    public final T0.N_2 style;
    public final int changedBits;

    public BannerLambda(j0.r_2 modifier, String message, String linkText, FontSize fontSize, long color, int maxLines, T0.N_2 style, int changedBits) {
        this.modifier = modifier;
        this.message = message;
        this.linkText = linkText;
        this.fontSize = fontSize;
        this.color = color;
        this.maxLines = maxLines;
        this.style = style;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // Bit 0 is set before W.b_2.A, so an even value becomes odd; for example, stored bits 6
        // become 7. The second invoke argument is never read.
        int b = W.b_2.A(changedBits | 1);
        int maxLines = this.maxLines;
        T0.N_2 style = this.style;
        UiUtils.LinkButton(modifier, message, linkText, fontSize, color, maxLines, style, composer, b);
        return Unit.INSTANCE;
    }
}
