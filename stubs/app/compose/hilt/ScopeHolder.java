// Stand-in name: Hilt's RetainedLifecycleImpl (see z8.g_2) as a view model's lifecycle; clear()
// is dispatchOnCleared.
package app.compose.hilt;

public final class ScopeHolder extends z8.g_2 {
    public void clear() {
        a();
    }
}
