// Stand-in name: Hilt's RetainedLifecycleImpl (see z8.g_2) as the retained component makes it.
package scopes;

public class RetainedState extends z8.g_2 {
}
