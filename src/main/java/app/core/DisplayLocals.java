/*
 * Holds one composition local key whose default comes from a ConstantSupplier.
 */
package app.core;

import app.ui.content.ConstantSupplier;

import runtime.ComposeLocalKey;

public abstract class DisplayLocals {
    public static final ComposeLocalKey localProvider =
            new ComposeLocalKey(new ConstantSupplier(23));
}
