package app.compose.hilt;

import androidx.lifecycle.X_2;

import app.di.ScopedComponent;
import app.functions.TypedHolder;
import app.support.ComposeStub;

public final class ScopedViewModel extends X_2 {
    public final TypedHolder cleanupProvider;
    public final ScopedComponent entryPoint;

    public ScopedViewModel(ScopedComponent scopedComponent, TypedHolder typedHolder) {
        this.entryPoint = scopedComponent;
        this.cleanupProvider = typedHolder;
    }

    @Override
    public final void d() {
        ScopedComponent scopedComponent = (ScopedComponent) ComposeStub.castComponent(this.entryPoint, ScopedEntryPoint.class);
        ((z8.g_2) scopedComponent.factory.get()).a();
    }
}
