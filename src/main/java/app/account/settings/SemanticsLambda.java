/*
 * Applies the stored measurer's semantics to a SemanticsConfiguration through SemanticsHelper each
 * time it is invoked; the kind value does not change what happens.
 */
package app.account.settings;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsLambda extends lambdas.AbstractLambda implements Function1 {
    public final int kind;
    public final constraints.LayoutMeasurer block;

    public SemanticsLambda(constraints.LayoutMeasurer measurer, int kind) {
        super(1);
        this.kind = kind;
        this.block = measurer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // An argument that is not a SemanticsConfiguration throws ClassCastException
                // before the helper runs.
                constraints.SemanticsHelper.applySemantics((SemanticsConfiguration) obj, this.block);
                return Unit.INSTANCE;
        }
    }
}
