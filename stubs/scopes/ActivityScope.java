// Stand-in name: Hilt's ActivityComponent (not served: hilt-android).
package scopes;

public interface ActivityScope {
}
