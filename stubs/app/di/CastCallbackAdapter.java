// Stand-in name: Hilt's component supplier for the application (its LazyComponent builds the
// component for application), and the source of that component for the view-model factory.
package app.di;

import android.app.Application;

public final class CastCallbackAdapter {
    public final Application application;

    public CastCallbackAdapter(Application application) {
        this.application = application;
    }

    /** The component of application, built on first use by its component manager. */
    public Object getAppComponent() {
        return ((C8.b_2) application).c();
    }
}
