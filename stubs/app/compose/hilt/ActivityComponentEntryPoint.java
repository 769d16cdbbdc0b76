// Stand-in name: Hilt's ActivityComponentBuilderEntryPoint, through which the activity component
// is built from the retained one.
package app.compose.hilt;

public interface ActivityComponentEntryPoint {
}
