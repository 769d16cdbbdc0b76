// Stand-in name: Hilt's ViewModelComponent (not served: hilt-android), with the entry point
// (app.di.ComponentHolder) through which the view-model factory reads its providers.
package scopes;

public interface BindingSource extends app.di.ComponentHolder {
}
