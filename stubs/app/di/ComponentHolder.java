// Stand-in name: a Hilt entry point on a generated component, through which HiltViewModelFactory
// casts the component it is handed.
package app.di;

public interface ComponentHolder {
}
