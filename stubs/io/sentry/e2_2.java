// Stand-in for Sentry's entry point (io.sentry.Sentry) under an obfuscated name: b() the current
// hub, j(callback) configureScope. Sentry is not served here: the hub keeps its scope (tags by
// name) in memory, runs each scope callback on it and sends nothing.
package io.sentry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class e2_2 {

    private static final e2_2 hub = new e2_2();

    /**
     * Tags stay in this map; unlike Sentry, nothing is ever sent.
     */
    private final Map<String, String> scope = new HashMap<>();

    public static e2_2 b() {
        return hub;
    }

    public void j(Consumer<Map<String, String>> callback) {
        synchronized (scope) {
            callback.accept(scope);
        }
    }
}
