/*
 * Links a retained scope to the application component. It keeps the AppComponent it is given and a
 * factory provider that wraps a new SimpleFactory with Memoizer.memoize.
 */
package app.di;

import components.RetainedAccess;
import components.RetainedScope;
import generated.ComponentMarker;
import inject.Memoizer;
import inject.ValueProvider;

public final class ScopedComponent implements RetainedScope, RetainedAccess, ComponentMarker {

    public final ScopedComponent self;
    public final AppComponent component;
    public final ValueProvider factory;

    public ScopedComponent(AppComponent component) {
        this.self = this;
        this.component = component;
        this.factory = Memoizer.memoize(new SimpleFactory());
    }
}
