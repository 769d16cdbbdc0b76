// Stand-in for an obfuscated lambda class (one class, one kind per lambda); the Application hands
// kind 28 to Sentry as its scope callback. That lambda's body is not in the sources, so running it
// leaves the scope as it was (the project's own scope callback is app/crash/SentryTaskDispatcher).
package b6;

import java.util.Map;
import java.util.function.Consumer;

public final class e3_2 implements Consumer<Map<String, String>> {

    private final int a;

    public e3_2(int a) {
        this.a = a;
    }

    @Override
    public void accept(Map<String, String> scope) {
    }
}
