/*
 * Adapts a LayoutMeasurer to the MeasurePolicy interface. measure hands the constraints, layout
 * direction, constraint state and children to the measurer and sizes the layout from its packed
 * result. Placement is deferred to a PlaceLambda that reuses the same measurer and children.
 */
package app.account.settings;

import java.util.LinkedHashMap;
import java.util.List;

public final class MeasurePolicyLambda implements measure.MeasurePolicy {
    public final int kind;
    public final runtime.BooleanState widthState;
    public final constraints.LayoutMeasurer measurePolicy;
    public final constraints.ConstraintState intrinsicState;
    public final runtime.BooleanState heightState;

    public MeasurePolicyLambda(runtime.BooleanState widthState, constraints.LayoutMeasurer measurer, constraints.ConstraintState constraintState, runtime.BooleanState heightState, int kind) {
        this.kind = kind;
        this.widthState = widthState;
        this.measurePolicy = measurer;
        this.intrinsicState = constraintState;
        this.heightState = heightState;
    }

    @Override
    public final measure.LayoutResult measure(measure.MeasuringScope measureScope, List list, long packedConstraints) {
        switch (this.kind) {
            case 0:
            default:
                // A new map is created on each measure call and passed both to measureLayout and
                // to the PlaceLambda, so placement sees whatever the measure step put into it.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                this.widthState.getValue();
                // Width comes back in the high 32 bits, height in the low 32 bits.
                long packedSize = this.measurePolicy.measureLayout(packedConstraints, measureScope.getLayoutDirection(), this.intrinsicState, list, linkedHashMap);
                this.heightState.getValue();
                // For example, a packedSize of 0x0000006400000032 gives a layout 100 wide and 50
                // high.
                return measure.MeasuringScope.layout(measureScope, (int) (packedSize >> 32), (int) (packedSize & 0xFFFFFFFFL), new PlaceLambda(this.measurePolicy, list, linkedHashMap, this.kind));
        }
    }
}
