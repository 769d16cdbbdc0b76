/*
 * Base Application that MainApplication extends. c() hands out the component held by
 * LazyComponent, and onCreate pulls four bindings out of that component and writes them straight
 * into MainApplication's fields.
 */
package app;

import android.app.Application;

import com.valmeria.karaoke.mobile.MainApplication;

import app.compose.hilt.LazyComponent;
import app.di.AppComponent;
import app.di.CastCallbackAdapter;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The application's Hilt base. It holds the application component, built on first use, and
 * injects MainApplication's fields from it before the application's own onCreate runs.
 */
public abstract class BaseApplication extends Application implements C8.b_2 {
    /**
     * Every call to c() goes through this holder, which is created together with the application.
     */
    private final LazyComponent componentManager = new LazyComponent(new CastCallbackAdapter(this));
    private boolean injected = false;

    @Override
    public final Object c() {
        return componentManager.c();
    }

    @Override
    public void onCreate() {
        // Injected before super.onCreate, so the fields are set by the time MainApplication's
        // onCreate reads them; the flag keeps a second onCreate from injecting again.
        if (!injected) {
            injected = true;
            // If nothing asked for the component earlier, this is where it is first created. The
            // cast requires c() to return an AppComponent.
            AppComponent component = (AppComponent) c();
            MainApplication application = UnsafeCasts.unsafeCast(this);
            // Each binding is taken from its provider's get() at this moment and assigned to the
            // matching MainApplication field.
            application.KCAService = UnsafeCasts.unsafeCast(component.apiServices.get());
            application.loginManager = UnsafeCasts.unsafeCast(component.loginManager.get());
            application.devSettingsManager = UnsafeCasts.unsafeCast(component.subscriptionStatusManager.get());
            application.playerManager = UnsafeCasts.unsafeCast(component.catalogManager.get());
        }
        super.onCreate();
    }
}
