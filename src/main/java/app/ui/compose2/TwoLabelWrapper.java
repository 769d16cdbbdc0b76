/*
 * Deferred call to DialogKt.renderTwoLabel that stores a modifier, two label strings, two ints, a
 * Function1, a Function0 and two masks. invoke takes the composer from its first argument and
 * forwards the values in constructor order, with $primaryMax before $primaryMin.
 */
package app.ui.compose2;

import fields.DialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TwoLabelWrapper
implements Function2 {
    public final j0.r_2 $modifier;
    public final String $primaryLabel;
    public final String $secondaryLabel;
    public final int $primaryMax;
    public final int $primaryMin;
    public final Function1 $primaryValue;
    public final Function0 $title;
    public final int $$changed;
    public final int $$changed1;

    public TwoLabelWrapper(j0.r_2 modifier, String string, String string2, int n2, int n3, Function1 function1, Function0 function0, int n4, int n5) {
        this.$modifier = modifier;
        this.$primaryLabel = string;
        this.$secondaryLabel = string2;
        this.$primaryMax = n2;
        this.$primaryMin = n3;
        this.$primaryValue = function1;
        this.$title = function0;
        this.$$changed = n4;
        this.$$changed1 = n5;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        // Only $$changed gets bit 0 and W.b_2.A; $$changed1 is forwarded exactly as stored.
        int n4 = W.b_2.A(this.$$changed | 1);
        Function0 function0 = this.$title;
        int n5 = this.$$changed1;
        DialogKt.renderTwoLabel(this.$modifier, this.$primaryLabel, this.$secondaryLabel, this.$primaryMax, this.$primaryMin, this.$primaryValue, function0, composer, n4, n5);
        return Unit.INSTANCE;
    }
}
