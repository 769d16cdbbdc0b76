/*
 * Runs the placement step that follows a MeasurePolicyLambda measure pass. It hands the place
 * scope, the children list and the map filled during measuring back to the same measurer. Every
 * kind does the same thing.
 */
package app.account.settings;

import measure.PlaceScope;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceLambda extends lambdas.AbstractLambda implements Function1 {
    public final int kind;
    public final constraints.LayoutMeasurer measurer;
    public final List measurables;
    public final LinkedHashMap placeables;

    public PlaceLambda(constraints.LayoutMeasurer measurer, List list, LinkedHashMap placeables, int kind) {
        super(1);
        this.kind = kind;
        this.measurer = measurer;
        this.measurables = list;
        this.placeables = placeables;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a PlaceScope; anything else throws ClassCastException.
        PlaceScope placeScope = (PlaceScope) obj;
        LinkedHashMap linkedHashMap = this.placeables;
        switch (kind) {
            case 0:
            default:
                this.measurer.placeChildren(placeScope, this.measurables, linkedHashMap);
                return Unit.INSTANCE;
        }
    }
}
