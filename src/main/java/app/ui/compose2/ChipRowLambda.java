/*
 * Holds the arguments of a single UiUtils.ScoreRow call and replays them when invoked with a W.o_2
 * instance. Only the three trailing integers are altered; they are derived from changedBits,
 * defaultFlags and extraFlags.
 */
package app.ui.compose2;

import java.util.List;

import app.ui.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipRowLambda implements Function2 {
    public final j0.r_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final String title;
    public final String subtitle;
    /**
     * items and options keep the references the caller passed; nothing here copies them.
     */
    public final List items;
    public final List options;
    public final float spacing;
    public final int changedBits;
    public final int defaultFlags;
    public final int extraFlags;

    public ChipRowLambda(j0.r_2 modifier, boolean enabled, boolean selected, boolean visible, String title, String subtitle, List items, List options, float spacing, int changedBits, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.options = options;
        this.spacing = spacing;
        this.changedBits = changedBits;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // Only changedBits gets bit 0 forced on before W.b_2.A; for example, 4 becomes 5.
        // defaultFlags goes through W.b_2.A without that bit, and extraFlags is passed as stored.
        int b = changedBits | 1;
        int b2 = W.b_2.A(b);
        int b3 = W.b_2.A(this.defaultFlags);
        List items = this.items;
        List options = this.options;
        float spacing = this.spacing;
        int b4 = this.extraFlags;
        UiUtils.ScoreRow(modifier, enabled, selected, visible, title, subtitle, items, options, spacing, composer, b2, b3, b4);
        return Unit.INSTANCE;
    }
}
