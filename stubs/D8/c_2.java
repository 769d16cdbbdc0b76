// Stand-in name: Dagger's Provider (dagger.internal.Provider) under an obfuscated name; the
// component's providers implement it, so they are javax.inject providers too.
package D8;

public interface c_2 extends dagger.internal.Provider<Object> {
}
