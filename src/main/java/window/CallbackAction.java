/*
 * Zero-argument function that forwards to a BackDispatcher and returns Unit. Kind 1 calls
 * onBackCancelled, and every other kind, 0 included, calls onBackPressed.
 */
package window;

import functions.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction extends LambdaBase implements Function0 {
    public final BackDispatcher target;
    public final int kind;

    public CallbackAction(BackDispatcher target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                target.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                target.onBackCancelled();
                return Unit.INSTANCE;
            default:
                target.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
