/*
 * A no-argument callback that reads the current values of two BooleanState holders as Strings and
 * passes them, first then second, to a two-argument action. Both branches of the index switch do
 * the same thing.
 */
package app.ui.account;

import runtime.BooleanState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringPairAction implements Function0 {

    public final int                  index;
    public final Function2            action;
    public final BooleanState first;
    public final BooleanState second;

    public StringPairAction(
        Function2            action,
        BooleanState first,
        BooleanState second,
        int                  index
    ) {
        this.index  = index;
        this.action = action;
        this.first  = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch(index) {
            case 0: {
                // The values are read at call time, not at construction, so the action sees
                // whatever the holders contain then. A non-String value throws ClassCastException;
                // null passes through.
                String firstValue = (String) first.getValue();
                String secondValue = (String) second.getValue();
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
            default: {
                String firstValue = (String) first.getValue();
                String secondValue = (String) second.getValue();
                action.invoke(firstValue, secondValue);
                return Unit.INSTANCE;
            }
        }
    }
}
