// Stand-in name: Hilt's GeneratedComponentManager (dagger.hilt.internal.GeneratedComponentManager)
// under an obfuscated name; c() is generatedComponent(), so a holder of c() is Hilt's own kind.
package C8;

public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object c();

    @Override
    default Object generatedComponent() {
        return c();
    }
}
