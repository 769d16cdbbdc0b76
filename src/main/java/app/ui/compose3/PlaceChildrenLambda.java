/*
 * Placement callback that puts one already measured Placeable at the origin; label 0 uses
 * LayoutPlacer.place and every other label uses placeRelative.
 */
package app.ui.compose3;

import layout.LayoutPlacer;
import layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceChildrenLambda implements Function1 {
    public final int label;
    public final Placeable placeable;

    public PlaceChildrenLambda(Placeable placeable, int label) {
        this.label = label;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        int i = this.label;
        // The argument must be a LayoutPlacer or the cast throws; SizeMeasurePolicy builds this
        // with label 0.
        LayoutPlacer scope = (LayoutPlacer) scopeArg;
        switch (i) {
            case 0: {
                LayoutPlacer.place(scope, this.placeable, 0, 0);
                return Unit.INSTANCE;
            }
            default: {
                LayoutPlacer.placeRelative(scope, this.placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
