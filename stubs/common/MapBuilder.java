// Stand-in name: Guava's ImmutableMap.Builder (com.google.common.collect) under an invented
// name, sized by ImmutableMap.builderWithExpectedSize; build() gives a collect.FrozenMap.
package common;

import collect.FrozenMap;
import com.google.common.collect.ImmutableMap;

public final class MapBuilder {
    private final ImmutableMap.Builder<String, Boolean> builder;

    /** kind is a second argument the shrunk call passes; it does not change what is built. */
    public MapBuilder(int expectedSize, int kind) {
        this.builder = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    public MapBuilder put(String key, Boolean value) {
        builder.put(key, value);
        return this;
    }

    public FrozenMap build() {
        return new FrozenMap(builder.buildOrThrow());
    }
}
