/*
 * Counts down a shared counter on each pre-pause completion event and runs the done action when
 * the count reaches zero. The counter is a one-element array, so several listeners, for polling
 * and for writing, can decrement the same value.
 */
package app.net;

import actions.RunnableAction;

import callback.EventCallback;

public final class PrePauseCompletionListener implements EventCallback {
    // 0: polling finished, otherwise: writing finished
    public final int kind;
    public final int[] counter;
    public final RunnableAction onDone;

    public PrePauseCompletionListener(final int[] counter, final RunnableAction onDone, final int kind) {
        this.kind = kind;
        this.counter = counter;
        this.onDone = onDone;
    }

    @Override
    public final void onEvent(final Object... array) {
        switch (this.kind) {
            case 0:
                TransportBase.LOGGER.fine("pre-pause polling complete");
                // The action runs only on the exact step to zero. Starting from 2, the second
                // event runs it, and any later event drives the count negative without running it
                // again.
                if (--this.counter[0] == 0) {
                    this.onDone.run();
                }
                return;
            default:
                TransportBase.LOGGER.fine("pre-pause writing complete");
                if (--this.counter[0] == 0) {
                    this.onDone.run();
                }
                return;
        }
    }
}
