// Stand-in name: the activity component's Hilt entry points (not served: hilt-android).
package scopes;

public interface ActivityAccess {
}
