// Stand-in name: Guava's ImmutableMap (com.google.common.collect.ImmutableMap), as the map that
// common.MapBuilder builds; every call goes to the ImmutableMap it wraps.
package collect;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;
import java.util.Map;

public final class FrozenMap extends ForwardingMap<String, Boolean> {
    private final ImmutableMap<String, Boolean> delegate;

    public FrozenMap(ImmutableMap<String, Boolean> delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Map<String, Boolean> delegate() {
        return delegate;
    }
}
