/*
 * Flips a boolean state and then marks a constraint state as invalidated on every call; the kind
 * value does not change this.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleLambda extends lambdas.AbstractLambda implements Function0 {
    public final int kind;
    public final runtime.BooleanState state;
    public final constraints.ConstraintState stateHolder;

    public ToggleLambda(runtime.BooleanState booleanState, constraints.ConstraintState constraintState, int kind) {
        super(0);
        this.kind = kind;
        this.state = booleanState;
        this.stateHolder = constraintState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                runtime.BooleanState booleanState = this.state;
                // A null current value throws when unboxed, before invalidated is set.
                booleanState.setValue(!((Boolean) booleanState.getValue()).booleanValue());
                this.stateHolder.invalidated = true;
                return Unit.INSTANCE;
        }
    }
}
