/*
 * Provider whose get() returns a new RetainedState on every call, never a shared one.
 */
package app.di;

import inject.ValueProvider;
import scopes.RetainedState;

public final class SimpleFactory implements ValueProvider {
    @Override
    public final Object get() {
        return new RetainedState();
    }

    public SimpleFactory() {
    }
}
