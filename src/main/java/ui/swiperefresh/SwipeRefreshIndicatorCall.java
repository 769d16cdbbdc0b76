/*
 * Replays one SwipeRefreshIndicator call with every argument captured at construction, so
 * composition can invoke it again with a new composer. Only the three flag words are adjusted on
 * each run; every other value passes through unchanged.
 */
package ui.swiperefresh;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifiers.Modifier;

import runtime.ComposeUpdater;
import runtime.Composer;

import shapes.Shape;

public final class SwipeRefreshIndicatorCall implements Function2 {
    public final SectionData $sectionData;
    public final float triggerDistance;
    public final Modifier modifier;
    public final boolean visible;
    public final boolean isRefreshing;
    public final long backgroundColor;
    public final long borderColor;
    public final Shape shape;
    public final float borderWidth;
    public final boolean elevation;
    public final boolean progressIndicator;
    /**
     * First changed word. invoke sets its lowest bit before calling updateChangedFlags.
     */
    public final int $changed;
    /**
     * Second changed word. It goes through updateChangedFlags with no bit set first.
     */
    public final int $changed1;
    /**
     * Passed to SwipeRefreshIndicator exactly as stored, with no flag update.
     */
    public final int defaults;

    public SwipeRefreshIndicatorCall(SectionData sectionData, float triggerDistance, Modifier modifier, boolean visible, boolean isRefreshing, long backgroundColor, long borderColor, Shape shape, float borderWidth, boolean elevation, boolean progressIndicator, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.$sectionData = sectionData;
        this.triggerDistance = triggerDistance;
        this.modifier = modifier;
        this.visible = visible;
        this.isRefreshing = isRefreshing;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.shape = shape;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.progressIndicator = progressIndicator;
        this.$changed = changedFlags1;
        this.$changed1 = changedFlags2;
        this.defaults = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument above is unboxed only, so a null or non-Integer value throws and its
        // value is otherwise ignored. Bit 0 is set first, so 6 becomes 7, and updateChangedFlags
        // then derives the value passed on.
        int $dirty = ComposeUpdater.updateChangedFlags(this.$changed | 1);
        int $dirty1 = ComposeUpdater.updateChangedFlags(this.$changed1);
        CompanionListener.SwipeRefreshIndicator(this.$sectionData, this.triggerDistance, this.modifier, this.visible, this.isRefreshing, this.backgroundColor, this.borderColor, this.shape, this.borderWidth, this.elevation, this.progressIndicator, composer, $dirty, $dirty1, this.defaults);
        return Unit.INSTANCE;
    }
}
