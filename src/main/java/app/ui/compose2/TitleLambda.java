/*
 * Packs a text, a font size, a line limit, two long colors, two T0.N_2 styles and a click handler
 * for one UiUtils.LinkifiedText call. It runs that call with a W.o_2 instance when invoked.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import app.ui.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
    public final j0.r_2 modifier;
    public final String text;
    public final FontSize fontSize;
    public final int maxLines;
    public final long color;
    public final long backgroundColor;
    /**
     * titleStyle and subtitleStyle share a type, so only their position in the call keeps them
     * apart; titleStyle is passed first.
     */
    public final T0.N_2 titleStyle;
    public final T0.N_2 subtitleStyle;
    public final Function0 onClick;
    public final int changedBits;

    public TitleLambda(j0.r_2 modifier, String text, FontSize fontSize, int maxLines, long color, long backgroundColor, T0.N_2 titleStyle, T0.N_2 subtitleStyle, Function0 onClick, int changedBits) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // For example, stored bits 4 become 5 before W.b_2.A. maxLines is forwarded unchecked, so
        // zero or negative values reach LinkifiedText as given.
        int b = W.b_2.A(changedBits | 1);
        T0.N_2 textStyleHolder = subtitleStyle;
        Function0 onClick = this.onClick;
        UiUtils.LinkifiedText(modifier, text, this.fontSize, this.maxLines, color, backgroundColor, titleStyle, textStyleHolder, onClick, composer, b);
        return Unit.INSTANCE;
    }
}
