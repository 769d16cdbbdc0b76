/*
 * Creates the shared instance with storage labelled DefaultBuiltIns and calls initialize() before
 * storing it in instance.
 */
package app.builtins;

import ra.l;

public final class DefaultBuiltIns extends ApiRepository {
    public static final DefaultBuiltIns instance;

    static {
        DefaultBuiltIns defaultBuiltIns = new DefaultBuiltIns(new l("DefaultBuiltIns"));
        defaultBuiltIns.initialize();
        instance = defaultBuiltIns;
    }

    public DefaultBuiltIns(l storage) {
        super(storage);
    }
}
