/*
 * Replays one PullRefreshBox call using arguments captured at construction, so the composition can
 * run it again with a new composer. Each invoke passes the same section data, callbacks, layout
 * values and content, with freshly derived changed flags.
 */
package ui.swiperefresh;

import app.ui.compose4.ProgressRenderer;

import collections.ComposableLambda;

import functions.ComposableFunction4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.PaddingValues;

import modifiers.ContextLambda;

import runtime.ComposeUpdater;
import runtime.Composer;

public final class SwipeRefreshContentLambda implements Function2 {
    /**
     * Changed flags from the original call. invoke sets their lowest bit before passing them
     * through updateChangedFlags.
     */
    public final int $$changed;
    public final ContextLambda $color;
    public final ComposableFunction4 $content;
    public final boolean $enabled;
    public final ComposableLambda $indicatorContent;
    public final Function0 $onRefresh;
    public final PaddingValues $padding;
    public final SectionData $sectionData;
    public final boolean $showIndicator;
    public final float $triggerDistance;

    public SwipeRefreshContentLambda(SectionData sectionData, Function0 function0, boolean enabled, float triggerDistance, ContextLambda contextLambda, PaddingValues paddingValues, ComposableFunction4 composableFunction4, boolean showIndicator, ComposableLambda composableLambda, int changed) {
        this.$sectionData = sectionData;
        this.$onRefresh = function0;
        this.$enabled = enabled;
        this.$triggerDistance = triggerDistance;
        this.$color = contextLambda;
        this.$padding = paddingValues;
        this.$content = composableFunction4;
        this.$showIndicator = showIndicator;
        this.$indicatorContent = composableLambda;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument above is unboxed but its value is ignored, so it must be a non-null
        // Integer or the cast throws. The stored flags get bit 0 set first, so 4 becomes 5 before
        // updateChangedFlags runs.
        int changedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
        ProgressRenderer.PullRefreshBox(this.$sectionData, this.$onRefresh, this.$enabled, this.$triggerDistance, this.$color, this.$padding, this.$content, this.$showIndicator, this.$indicatorContent, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
