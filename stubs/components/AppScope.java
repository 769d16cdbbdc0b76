// Stand-in name: Hilt's SingletonComponent (dagger.hilt.components.SingletonComponent), with the
// entry point (app.compose.hilt.CacheReader) the view-model factory reaches the component by.
package components;

public interface AppScope extends dagger.hilt.components.SingletonComponent, app.compose.hilt.CacheReader {
}
