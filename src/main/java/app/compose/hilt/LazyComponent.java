/*
 * Lazily creates one AppComponent from the application held by the given CastCallbackAdapter, and
 * returns that same instance from c() on every later call.
 */
package app.compose.hilt;

import com.valmeria.karaoke.mobile.MainApplication;

import app.di.AppComponent;
import app.di.CastCallbackAdapter;

import C8.b_2;

public final class LazyComponent implements b_2 {
    public final CastCallbackAdapter appComponent;
    /**
     * volatile lets the unlocked first check see a fully built component.
     */
    public volatile AppComponent instance;
    public final Object lock = new Object();

    public LazyComponent(CastCallbackAdapter castCallbackAdapter) {
        this.appComponent = castCallbackAdapter;
    }

    // Builds the component once, with double-checked locking.
    @Override
    public final Object c() {
        if (this.instance == null) {
            synchronized (this.lock) {
                // Rechecked under the lock because another thread may have built it while this one
                // waited.
                if (this.instance == null) {
                    CastCallbackAdapter castCallbackAdapter = this.appComponent;
                    this.instance = new AppComponent(new B8.a_2((MainApplication) castCallbackAdapter.application, (byte) 0));
                }
            }
        }
        return this.instance;
    }
}
