/*
 * Adapts a stored target to the platform back callback, with kind choosing how the target is
 * invoked: as a CallbackAction, a Function0, a BackHost's onBackPressed, or a Runnable for any
 * other kind. A target of the wrong type for its kind fails with ClassCastException.
 */
package window;

import android.window.OnBackInvokedCallback;

import host.BackHost;

import kotlin.jvm.functions.Function0;

public final class BackInvocationCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    public BackInvocationCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (kind) {
            case 0:
                ((CallbackAction) target).invoke();
                break;
            case 1:
                Function0 callback = (Function0) target;
                // Only kind 1 checks for null; a null target under the other kinds throws.
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 2:
                ((BackHost) target).onBackPressed();
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}
