/*
 * Draws the swipe-refresh indicator inside composition and keeps one CircularProgressPainter per
 * call site. It copies the captured sizes, color, enable flag and pull progress into that painter,
 * then mirrors the four float animation states onto it. Last, it passes the refreshing flag, a
 * tween and a composable lambda wrapping the sizes, color and painter to a further call. Every
 * non-skipped run rewrites all painter values, so the painter reflects the latest captured inputs.
 */
package ui.swiperefresh;

import com.valmeria.karaoke.mobile.ui.composables.swipeRefresh.CircularProgressPainter;

import animation.AnimationFactory;

import app.ranges.RangeCoercions;

import collections.ComposableLambdas;

import graphics.Color2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposerEmpty;

import units.DpValue;

public final class IndicatorPainterContent implements Function2 {
    public final SwipeRefreshAnimatables $animatables;
    public final long $color;
    public final boolean $enabled;
    public final SectionData $sectionData;
    public final boolean $scaleIndicator;
    public final SwipeRefreshIndicatorSizes $sizes;
    public final float $triggerDistance;

    public IndicatorPainterContent(SwipeRefreshIndicatorSizes swipeRefreshIndicatorSizes, boolean enabled, SectionData sectionData, long color, boolean scaleIndicator, float triggerDistance, SwipeRefreshAnimatables swipeRefreshAnimatables) {
        this.$sizes = swipeRefreshIndicatorSizes;
        this.$enabled = enabled;
        this.$sectionData = sectionData;
        this.$color = color;
        this.$scaleIndicator = scaleIndicator;
        this.$triggerDistance = triggerDistance;
        this.$animatables = swipeRefreshAnimatables;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue() & 3;
        // When the low two bits of the changed argument equal 2 and the composer is skipping, the
        // whole body is skipped. The painter then keeps the values from its last run.
        if (intValue == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1105244286);
            Object remembered = composer.rememberedValue();
            // The painter is created only when the remembered slot is empty. The same instance
            // therefore survives recompositions, and only its values change.
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = new CircularProgressPainter();
                composer.updateRememberedValue(remembered);
            }
            CircularProgressPainter circularProgressPainter = (CircularProgressPainter) remembered;
            composer.endGroup(false);
            SwipeRefreshIndicatorSizes swipeRefreshIndicatorSizes = this.$sizes;
            float arcRadius = swipeRefreshIndicatorSizes.arcRadius;
            circularProgressPainter.startOffset.setValue(new DpValue(arcRadius));
            float strokeWidth = swipeRefreshIndicatorSizes.strokeWidth;
            circularProgressPainter.strokeWidth.setValue(new DpValue(strokeWidth));
            float arrowWidth = swipeRefreshIndicatorSizes.arrowWidth;
            circularProgressPainter.tailWidth.setValue(new DpValue(arrowWidth));
            float arrowHeight = swipeRefreshIndicatorSizes.arrowHeight;
            circularProgressPainter.tailHeight.setValue(new DpValue(arrowHeight));
            boolean enabled = this.$enabled;
            SectionData sectionData = this.$sectionData;
            // The arrow shows only while the indicator is enabled and not refreshing.
            circularProgressPainter.arrowVisible.setValue(Boolean.valueOf(enabled && !sectionData.isRefreshing()));
            long color = this.$color;
            circularProgressPainter.arcColor.setValue(new Color2(color));
            // With scaling on, alpha is pull progress divided by trigger distance, clamped to
            // 0..1. For example, progress 40 with distance 80 gives 0.5, and progress 120 gives
            // 1.5, clamped to 1. With scaling off, alpha stays 1.
            circularProgressPainter.alpha.setFloatValue(this.$scaleIndicator ? RangeCoercions.coerceInFloat(sectionData.getProgress() / this.$triggerDistance, 0.0f, 1.0f) : 1.0f);
            SwipeRefreshAnimatables swipeRefreshAnimatables = this.$animatables;
            float startTrim = swipeRefreshAnimatables.startTrimState.getFloatValue();
            circularProgressPainter.startFraction.setFloatValue(startTrim);
            float endTrim = swipeRefreshAnimatables.endTrimState.getFloatValue();
            circularProgressPainter.endFraction.setFloatValue(endTrim);
            float offset = swipeRefreshAnimatables.offsetState.getFloatValue();
            // The offset state drives rotation and arrowScale drives tailScale. The int
            // rotationState is not read here.
            circularProgressPainter.rotation.setFloatValue(offset);
            float arrowScale = swipeRefreshAnimatables.arrowScaleState.getFloatValue();
            circularProgressPainter.tailScale.setFloatValue(arrowScale);
            io.sentry.config.a_2.c(sectionData.isRefreshing(), null, AnimationFactory.tween(100, 0, null, 6), null,
                    ComposableLambdas.composableLambda(1371891319, new FunctionReference2(swipeRefreshIndicatorSizes, color, circularProgressPainter), composer), composer, 24960);
        }
        return Unit.INSTANCE;
    }
}
