// Stand-in name: Hilt's ActivityRetainedLifecycleEntryPoint, through which the retained
// component's lifecycle is reached.
package app.compose.hilt;

public interface ScopedEntryPoint {
}
