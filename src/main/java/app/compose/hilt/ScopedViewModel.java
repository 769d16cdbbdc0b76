/*
 * When d() runs, looks up ScopedEntryPoint from the stored component and calls a() on the object
 * its factory provider returns.
 */
package app.compose.hilt;

import androidx.lifecycle.X_2;

import app.di.ScopedComponent;
import dagger.hilt.EntryPoints;

public final class ScopedViewModel extends X_2 {
    public final A.a_2 cleanupProvider;
    public final ScopedComponent entryPoint;

    public ScopedViewModel(ScopedComponent scopedComponent, A.a_2 typedHolder) {
        this.entryPoint = scopedComponent;
        this.cleanupProvider = typedHolder;
    }

    @Override
    public final void d() {
        // The EntryPoints.get result is cast back to ScopedComponent, so it must implement that
        // type.
        ScopedComponent scopedComponent = (ScopedComponent) EntryPoints.get(this.entryPoint, ScopedEntryPoint.class);
        ((z8.g_2) scopedComponent.factory.get()).a();
    }
}
