/*
 * Forwards events from a polling request to the PollingTransport that owns it, with the kind
 * chosen at construction selecting the handling. Kind 1 re-emits the request headers at once.
 * Every other kind wraps this listener and the event arguments in a RunnableAction with its own
 * code and passes it to EventLoop.execute.
 */
package app.net;

import actions.RunnableAction;

import callback.EventCallback;

import threading.EventLoop;

public final class SocketEventListener implements EventCallback {
    public final int kind;
    public final PollingTransport owner;

    public SocketEventListener (final PollingTransport owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onEvent(final Object... array) {
        switch (this.kind) {
            case 0:
                EventLoop.execute(new RunnableAction(26, this, array, false));
                return;
            case 1:
                {
                    // Only the first argument is forwarded, so an empty argument array throws
                    // here.
                    final Object[] headers = {array[0]};
                    this.owner.emit("requestHeaders", headers);
                    return;
                }
            case 2:
                EventLoop.execute(new RunnableAction(27, this, array, false));
                return;
            case 3:
                EventLoop.execute(new RunnableAction(28, this, array, false));
                return;
            default:
                EventLoop.execute(new RunnableAction(29, this, array, false));
                return;
        }
    }
}
