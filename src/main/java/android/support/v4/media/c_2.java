// Stand-in name: an R8-outlined helper class; f(component, id) makes the component's memoized
// provider for service id, the same as Memoizer.memoize(new ServiceProvider(component, id, 0)).
package android.support.v4.media;

import app.di.AppComponent;
import app.di.ServiceProvider;
import inject.Memoizer;
import inject.ValueProvider;

public final class c_2 {
    /**
     * The private constructor keeps the class from being instantiated; only its static helper is
     * used.
     */
    private c_2() {
    }

    /**
     * Returns whatever Memoizer.memoize gives back for a ServiceProvider that is built anew on
     * each call.
     */
    public static ValueProvider f(AppComponent component, int id) {
        return Memoizer.memoize(new ServiceProvider(component, id, 0));
    }
}
