/*
 * Captures the arguments for ScaffoldHelper.renderStyledText and forwards them with the Composer
 * from the first invoke argument, returning Unit.
 */
package app.ui.compose2;

import foundation.LayoutValues;
import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.compose.ScaffoldHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String text;
    public final LayoutValues style;
    public final float alpha;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * i is stored as changedFlags and i2 as extraFlags; only the first one is adjusted before
     * forwarding.
     */
    public StyledTextLambda(Modifier modifier, boolean z, String str, LayoutValues layoutValues, float f, int i, int i2) {
        this.modifier = modifier;
        this.enabled = z;
        this.text = str;
        this.style = layoutValues;
        this.alpha = f;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changedFlags gets bit 1 forced on before conversion, while extraFlags is passed through
        // unchanged as the final argument.
        ScaffoldHelper.renderStyledText(this.modifier, this.enabled, this.text, this.style, this.alpha, (Composer) obj, ComposeUpdater.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
