// Stand-in name: Dagger's LazyClassKeyMap (dagger.internal.LazyClassKeyMap): a map whose keys
// are class names, looked up by the classes themselves.
package inject;

import collect.FrozenMap;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

public final class KeyMap {
    public final Map<Class<?>, Boolean> map;

    public KeyMap(FrozenMap keys) {
        this.map = LazyClassKeyMap.of(keys);
    }
}
