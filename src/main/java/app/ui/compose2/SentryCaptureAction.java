/*
 * A no-argument action that first runs the stored ActionDispatcher, then calls io.sentry.hints.i.s
 * with overlayId and true, and returns Unit.
 */
package app.ui.compose2;

import app.core.DimensionsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SentryCaptureAction implements Function0 {

    public final int mode;
    public final ActionDispatcher dispatcher;
    public final String overlayId;

    public SentryCaptureAction(ActionDispatcher dispatcher, String overlayId, int i) {
        this.dispatcher = dispatcher;
        this.overlayId = overlayId;
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        String overlayId = this.overlayId;
        ActionDispatcher dispatcher = this.dispatcher;
        // Both mode values lead to the same two calls in the same order. Because the dispatcher
        // runs first, if it throws, the static call does not happen.
        switch (this.mode) {
            case 0: {
                dispatcher.invoke();
                io.sentry.hints.i holder = DimensionsHolder.instance;
                io.sentry.hints.i.s(overlayId, true);
                return Unit.INSTANCE;
            }
            default: {
                dispatcher.invoke();
                io.sentry.hints.i holder = DimensionsHolder.instance;
                io.sentry.hints.i.s(overlayId, true);
                return Unit.INSTANCE;
            }
        }
    }
}
