/*
 * Creates, at class load, one static local key whose default comes from a ConstantSupplier.
 */
package app.ui.compose3;

import runtime.StaticLocalKey;

import app.ui.content.ConstantSupplier;

public abstract class ImageLocals {
    public static final StaticLocalKey defaultLocal;

    static {
        defaultLocal = new StaticLocalKey(
                new ConstantSupplier(22)
        );
    }
}
