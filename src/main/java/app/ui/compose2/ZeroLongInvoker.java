/*
 * A zero-argument action that calls a two-argument callback with a fixed key and the value 0L.
 * Both variant branches make the same call.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ZeroLongInvoker implements Function0 {

    public final Function2 action;

    public final String key;

    /**
     * Picks a switch branch; every value ends in the same call.
     */
    public final int variant;

    public ZeroLongInvoker(Function2 function2, String str, int i) {
        this.variant = i;
        this.action = function2;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The zero is boxed as a Long, so the callback receives a Long object and not an
                // Integer.
                Long zero = 0L;
                this.action.invoke(this.key, zero);
                return Unit.INSTANCE;
            }
            default: {
                Long zero = 0L;
                this.action.invoke(this.key, zero);
                return Unit.INSTANCE;
            }
        }
    }
}
