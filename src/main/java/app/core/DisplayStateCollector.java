/*
 * Handles values emitted by a flow for a SubscriptionStatusManager: the collector's kind picks
 * which static cache on that class receives the string and which of the owner's state holders is
 * refreshed. Kind 0 ends in serialNumberState through updateState, every other kind ends in
 * deviceIdState through setValue, and both paths return Unit without suspending.
 */
package app.core;

import coroutines2.Continuation;

import flow.ActionScope;
import flow.Dispatcher;

import kotlin.Unit;

// Receives the serial number (kind 0) or the device id (any other kind) and refreshes the owner's state.
public final class DisplayStateCollector implements ActionScope {
    public final int kind;
    public final SubscriptionStatusManager owner;

    public DisplayStateCollector(SubscriptionStatusManager subscriptionStatusManager,
                                 int kind) {
        this.kind = kind;
        this.owner = subscriptionStatusManager;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0: {
                // The value is cast to String, so a non-string emission throws ClassCastException
                // before any state changes.
                SubscriptionStatusManager.cachedSerialNumber = (String) value;

                SubscriptionStatusManager subscriptionStatusManager =
                        this.owner;
                Dispatcher serialState =
                        subscriptionStatusManager.serialNumberState;
                subscriptionStatusManager.deviceIdentifier.getClass();

                String displayed =
                        DeviceIdentifier.getSerialNumber();
                serialState.getClass();

                // A null serial number is shown as N/A, so this path never hands null to the
                // state.
                if (displayed == null) {
                    displayed = "N/A";
                }

                serialState.updateState(null, displayed);
                return Unit.INSTANCE;
            }
            default: {
                SubscriptionStatusManager.cachedDeviceId = (String) value;
                SubscriptionStatusManager subscriptionStatusManager =
                        this.owner;
                subscriptionStatusManager.deviceIdState.setValue(
                        subscriptionStatusManager.deviceIdentifier.getDeviceId());
                return Unit.INSTANCE;
            }
        }
    }
}
