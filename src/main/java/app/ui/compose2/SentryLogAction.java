/*
 * Runs the wrapped ActionDispatcher, then passes overlayId with true to the static
 * io.sentry.hints.i.s, and returns Unit.
 */
package app.ui.compose2;

import app.core.DimensionsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SentryLogAction implements Function0 {

    public final int mode;
    public final ActionDispatcher dispatcher;
    public final String overlayId;

    /**
     * The mode argument is kept, but every branch of invoke does the same work, so any int is
     * accepted.
     */
    public SentryLogAction(ActionDispatcher dispatcher, String overlayId, int i) {
        this.dispatcher = dispatcher;
        this.overlayId = overlayId;
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        String overlayId = this.overlayId;
        ActionDispatcher dispatcher = this.dispatcher;
        switch (this.mode) {
            case 0: {
                // overlayId is passed as stored, so a null id reaches the static call unchanged.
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
