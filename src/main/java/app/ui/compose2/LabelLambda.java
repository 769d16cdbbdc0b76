/*
 * Keeps every argument of one ErrorDialogKt.iconBlock call, including the icon resource, two
 * colors, an alpha and a click handler, and replays them when invoked with a W.o_2 instance. Only
 * the two trailing integers are treated: changedBits has bit 0 set and goes through W.b_2.A, while
 * defaultFlags is passed as stored.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import screens.ErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final boolean selected;
    public final long iconColor;
    public final long backgroundColor;
    public final boolean filled;
    public final String contentDescription;
    public final FontSize fontSize;
    public final float alpha;
    public final Function0 onClick;
    public final j0.r_2 modifier;
    public final int changedBits;
    public final int iconRes;
    public final int defaultFlags;

    /**
     * The parameter order differs from the field declaration order but matches the iconBlock
     * argument order; keep the two in step when adding a parameter.
     */
    public LabelLambda(j0.r_2 modifier, boolean selected, int iconRes, long iconColor, long backgroundColor, boolean filled, String contentDescription, FontSize fontSize, float alpha, Function0 onClick, int changedBits, int defaultFlags) {
        this.modifier = modifier;
        this.selected = selected;
        this.iconRes = iconRes;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.filled = filled;
        this.contentDescription = contentDescription;
        this.fontSize = fontSize;
        this.alpha = alpha;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // For example, changedBits 0 becomes 1 before W.b_2.A. The second invoke argument is
        // ignored.
        int b = W.b_2.A(changedBits | 1);
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        ErrorDialogKt.iconBlock(modifier, selected, iconRes, iconColor, backgroundColor, filled, contentDescription, fontSize, alpha, onClick, composer, b, defaultFlags);
        return Unit.INSTANCE;
    }
}
