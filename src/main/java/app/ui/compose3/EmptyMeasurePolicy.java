/*
 * Stateless measure policy shared through INSTANCE; the private constructor keeps it the only
 * instance.
 */
package app.ui.compose3;

import app.karaoke.lambdas.NavActionDispatcher;

import layout.CastingPlayerController;
import layout.MeasurePolicy;
import layout.MeasureScope;

import unit.Constraints;

import java.util.List;

// Lays out at the minimum size allowed by the constraints.
public final class EmptyMeasurePolicy implements MeasurePolicy {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    private EmptyMeasurePolicy() {}

    @Override
    public final CastingPlayerController measure(MeasureScope scope, List measurables, long constraints) {
        // The measurables list is never read, and for constraints allowing 0 to 300 wide the
        // result is 0 wide.
        return MeasureScope.layout(scope, Constraints.minWidth(constraints), Constraints.minHeight(constraints),
                new NavActionDispatcher(26));
    }
}
