// Stand-in name: Hilt's ActivityRetainedComponentBuilderEntryPoint, through which the application
// component is reached from the application.
package app.compose.hilt;

public interface CacheReader {
}
