// Stand-in name: Dagger's DoubleCheck (dagger.internal.DoubleCheck); memoize is
// DoubleCheck.provider, which builds the value once and hands that one out on every get().
package inject;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class Memoizer {
    private Memoizer() {
    }

    public static ValueProvider memoize(D8.c_2 delegate) {
        Provider<Object> memoized = DoubleCheck.provider(delegate);
        return memoized::get;
    }
}
