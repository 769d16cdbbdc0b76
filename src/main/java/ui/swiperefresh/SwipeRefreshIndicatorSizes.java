/*
 * Immutable set of five indicator dimensions with value equality: two instances are equal when
 * every field matches under DpValue.areEqual. hashCode and toString walk the fields in the same
 * order: size, arcRadius, strokeWidth, arrowWidth, arrowHeight. IndicatorPainterContent copies
 * arcRadius, strokeWidth, arrowWidth and arrowHeight into its painter; size is not used there.
 */
package ui.swiperefresh;

import app.playback2.ComposeRecomposer;

import hashing.ComposeNodeApplier;

import units.DpValue;

public final class SwipeRefreshIndicatorSizes {
    public final float arcRadius;
    public final float arrowHeight;
    public final float arrowWidth;
    public final float size;
    public final float strokeWidth;

    public SwipeRefreshIndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        this.size = size;
        this.arcRadius = arcRadius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise only another SwipeRefreshIndicatorSizes
        // can be equal, and the first differing field ends the check.
        if (this != obj) {
            if (obj instanceof SwipeRefreshIndicatorSizes) {
                SwipeRefreshIndicatorSizes swipeRefreshIndicatorSizes = (SwipeRefreshIndicatorSizes) obj;
                if (!DpValue.areEqual(this.size, swipeRefreshIndicatorSizes.size) || !DpValue.areEqual(this.arcRadius, swipeRefreshIndicatorSizes.arcRadius) || !DpValue.areEqual(this.strokeWidth, swipeRefreshIndicatorSizes.strokeWidth) || !DpValue.areEqual(this.arrowWidth, swipeRefreshIndicatorSizes.arrowWidth) || !DpValue.areEqual(this.arrowHeight, swipeRefreshIndicatorSizes.arrowHeight)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of size times 31 and folds in arcRadius, strokeWidth and arrowWidth
        // through ComposeNodeApplier.mix, then adds the hash of arrowHeight. Any field added to
        // equals must join this chain too.
        return Float.hashCode(this.arrowHeight) + ComposeNodeApplier.mix(this.arrowWidth, ComposeNodeApplier.mix(this.strokeWidth, ComposeNodeApplier.mix(this.arcRadius, Float.hashCode(this.size) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String sizeText = DpValue.asString(this.size);
        String arcRadiusText = DpValue.asString(this.arcRadius);
        String strokeWidthText = DpValue.asString(this.strokeWidth);
        String arrowWidthText = DpValue.asString(this.arrowWidth);
        String arrowHeightText = DpValue.asString(this.arrowHeight);
        // Interleaves the label literals with the DpValue.asString text of each field, in field
        // order, ending with arrowHeight and a closing parenthesis.
        StringBuilder sb = ComposeRecomposer.buildFiveString("SwipeRefreshIndicatorSizes(size=", sizeText, ", arcRadius=", arcRadiusText, ", strokeWidth=");
        ComposeRecomposer.appendFour(sb, strokeWidthText, ", arrowWidth=", arrowWidthText, ", arrowHeight=");
        return android.support.v4.media.c_2.r(sb, arrowHeightText, ")");
    }
}
