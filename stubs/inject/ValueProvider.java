// Stand-in name: Dagger's Provider (dagger.internal.Provider, see D8.c_2) as the type of the
// component's provider fields.
package inject;

public interface ValueProvider extends D8.c_2 {
}
