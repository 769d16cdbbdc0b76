/*
 * No-argument action that calls a one-argument callback with the opposite of a captured boolean.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the negated captured value to the callback.
public final class ToggleAction implements Function0 {
    /**
     * Every kind, including the default, runs the same statement, so kind does not change the
     * result: enabled true sends false, and false sends true.
     */
    public final int kind;
    public final Function1 callback;
    public final boolean enabled;

    public ToggleAction(Function1 callback, boolean enabled, int kind) {
        this.kind = kind;
        this.callback = callback;
        // Captured once, and nothing here updates it after a call, so repeated invokes send the
        // same negated value.
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(!this.enabled));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.valueOf(!this.enabled));
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.valueOf(!this.enabled));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.valueOf(!this.enabled));
                return Unit.INSTANCE;
        }
    }
}
