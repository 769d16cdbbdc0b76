/*
 * Wraps a no-argument action together with an overlay id. When invoked, it runs the action and
 * calls s with the id and true, in an order set by kind.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import overlay.OverlayHints;

public final class ActionRunnable implements Function0 {
    public final int kind;
    public final String overlayId;
    public final Function0 action;

    /**
     * Takes the id first; the other constructor takes the action first. Both fill the same fields.
     */
    public ActionRunnable(String overlayId, Function0 action, int kind) {
        this.kind = kind;
        this.overlayId = overlayId;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Function0 action = this.action;
        String overlayId = this.overlayId;
        // Kinds 0, 1, 2 and 4 run the action before the s call. Kind 3 and any other kind make the
        // s call first, so if the action throws, only that second group has already made the call.
        switch (this.kind) {
            case 0: {
                action.invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s(overlayId, true);
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s(overlayId, true);
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s(overlayId, true);
                return Unit.INSTANCE;
            }
            case 3: {
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s(overlayId, true);
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s(overlayId, true);
                return Unit.INSTANCE;
            }
            default: {
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s(overlayId, true);
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same fields as the first constructor, with the first two parameters in the opposite order.
     */
    public ActionRunnable(Function0 action, String overlayId, int kind) {
        this.kind = kind;
        this.action = action;
        this.overlayId = overlayId;
    }
}
