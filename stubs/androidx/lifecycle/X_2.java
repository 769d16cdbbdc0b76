// Stand-in name: androidx.lifecycle.ViewModel under an obfuscated name; d() is onCleared().
package androidx.lifecycle;

public abstract class X_2 extends ViewModel {
    public void d() {
    }

    @Override
    protected void onCleared() {
        d();
    }
}
