/*
 * Holds a shared instance and a value from a9.j_2.a in PUBLICATION mode.
 */
package app.builtins;

public final class LazyValueHolder {
    public static final LazyValueHolder instance = new LazyValueHolder();
    public static final Object lazyValue = a9.j_2.a(a9.k_2.PUBLICATION, LazyValueInitializer.instance);
}
