/*
 * Captures a modifier, three long values and a FontSize, and forwards them to
 * StringResources.showFontSize with the Composer from the first invoke argument.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.player.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FontSizeLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final long background;
    public final long textColor;
    public final com.valmeria.karaoke.mobile.utils.FontSize fontSize;
    public final int changedFlags;

    /**
     * The three longs are stored and forwarded in the order color, background, textColor, so
     * callers must pass them in that same order.
     */
    public FontSizeLambda(Modifier modifier, long color, long background, long textColor, FontSize fontSize, int changedFlags) {
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lowest bit is forced on in the caller's flags before conversion: a stored 4 is
        // passed to updateChangedFlags as 5.
        StringResources.showFontSize(this.modifier, this.color, this.background, this.textColor, this.fontSize, (Composer) obj, ComposeUpdater.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
