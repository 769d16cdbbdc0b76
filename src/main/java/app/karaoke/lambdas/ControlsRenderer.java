/*
 * Holds one m9.l content function and, depending on classId, calls its b method with the composer
 * and either a modifier built by E.a0_2.b from j0.o_2.a and 1f plus the value 48, or Boolean.TRUE
 * plus the value 54.
 */
package app.karaoke.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Calls the composable content with a full-width modifier or with a true flag, unless the call can be skipped.
public final class ControlsRenderer implements Function2 {

    public final /* synthetic */ int classId;
    public final m9.l onToggle;

    public ControlsRenderer(m9.l composable, int type) {
        this.classId = type;
        this.onToggle = composable;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        switch (this.classId) {
            case 0:
                W.o_2 composer = (W.o_2) obj;
                // When the low two bits of flags equal 2 and composer.x() returns true, only
                // composer.Q() is called and the content is not invoked; e.g. flags 6 gives 6 & 3
                // = 2 and may skip, while flags 7 gives 3 and always calls the content.
                if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                    composer.Q();
                } else {
                    j0.r_2 fillMaxWidth = E.a0_2.b(j0.o_2.a, 1f);
                    Integer flags2 = Integer.valueOf(48);
                    this.onToggle.b(fillMaxWidth, composer, flags2);
                }
                return Unit.INSTANCE;
            // Every classId other than 0 takes this branch, with the same skip test as case 0.
            default:
                W.o_2 composer2 = (W.o_2) obj;
                if ((((Number) flags).intValue() & 3) == 2 && composer2.x()) {
                    composer2.Q();
                } else {
                    Boolean flags3 = Boolean.TRUE;
                    Integer flags4 = Integer.valueOf(54);
                    this.onToggle.b(flags3, composer2, flags4);
                }
                return Unit.INSTANCE;
        }
    }
}
