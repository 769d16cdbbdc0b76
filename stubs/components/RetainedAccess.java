// Stand-in name: the retained component's Hilt entry points: its lifecycle (ScopedEntryPoint) and
// the activity component built from it (ActivityComponentEntryPoint).
package components;

public interface RetainedAccess extends app.compose.hilt.ScopedEntryPoint, app.compose.hilt.ActivityComponentEntryPoint {
}
