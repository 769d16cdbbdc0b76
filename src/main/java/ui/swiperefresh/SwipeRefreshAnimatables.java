/*
 * Observable indicator animation values, all starting at zero. IndicatorPainterContent reads the
 * four float states, not the int rotationState.
 */
package ui.swiperefresh;

import runtime.FloatStateHolder;
import runtime.IntStateHolder;

public final class SwipeRefreshAnimatables {
    public final IntStateHolder rotationState = new IntStateHolder(0);
    public final FloatStateHolder startTrimState = new FloatStateHolder(0.0f);
    public final FloatStateHolder endTrimState = new FloatStateHolder(0.0f);
    public final FloatStateHolder offsetState = new FloatStateHolder(0.0f);
    public final FloatStateHolder arrowScaleState = new FloatStateHolder(0.0f);
}
