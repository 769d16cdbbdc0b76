// Stand-in name: Hilt's activity entry point for the view-model factories (not served:
// hilt-android).
package entry;

public interface InjectionTarget {
}
