/*
 * Holds the arguments for one of two forwarding calls and runs that call when invoked with a
 * composer. caseIndex is fixed by whichever constructor was used, and it decides both the target
 * and how the shared value and action fields are cast.
 */
package app.ui.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelContentAdapter implements Function2 {
    public final int caseIndex;
    public final a9.d_2 action;
    public final int count;
    public final boolean enabled;
    public final String label;
    /**
     * Holds a j0.r_2 when caseIndex is 0 and a String when it is 1, so the cast in invoke relies
     * on which constructor set it.
     */
    public final Object value;

    public LabelContentAdapter(j0.r_2 value, int count, String label, boolean enabled, Function0 action, int changed) {
        this.caseIndex = 0;
        this.value = value;
        this.count = count;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Q4.d_2.d(this.count, W.b_2.A(1), (W.o_2) obj, (j0.r_2) this.value, this.label, (Function0) this.action, this.enabled);
                return Unit.INSTANCE;
            default:
                W.o_2 composer = (W.o_2) obj;
                ((Number) obj2).intValue();
                // Here count is ORed with 1 before W.b_2.A, so 4 becomes 5, while case 0 passes
                // count unchanged and builds its flags from the constant 1.
                E4.k_2.w(this.label, (String) this.value, this.enabled, (Function1) this.action, composer, W.b_2.A(this.count | 1));
                return Unit.INSTANCE;
        }
    }

    public LabelContentAdapter(String label, String value, boolean enabled, Function1 action, int count) {
        this.caseIndex = 1;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.action = action;
        this.count = count;
    }
}
