// Stand-in name: Hilt's ActivityRetainedComponent, the component that outlives an activity's
// configuration changes (not served: hilt-android).
package components;

public interface RetainedScope {
}
