/*
 * Immutable hash map that admits only LocalKey keys and LocalValue values. Each lookup checks the
 * argument's type and answers false, null or the default for anything else before delegating to
 * the base class. Both builder methods return a PersistentMapBuilder whose source is this map,
 * which build needs for its comparison.
 */
package collections;

import immutable.HashMapBase;
import immutable.HashMapBuilderBase;
import immutable.MapNode;

import persistent.MapBuilder;

import runtime.ComposeSlotTable;
import runtime.LocalKey;
import runtime.LocalValue;

public final class PersistentHashMap extends HashMapBase implements ComposeSlotTable {
    /**
     * Shared empty instance on the empty node with size 0.
     */
    final public static PersistentHashMap EMPTY = new PersistentHashMap(MapNode.EMPTY, 0);

    public PersistentHashMap(MapNode node, int size) {
        super(node, size);
    }


    @Override
    public final boolean containsKey(Object key) {
        return !(key instanceof LocalKey) ? false : super.containsKey((LocalKey) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return !(value instanceof LocalValue) ? false : super.containsValue((LocalValue) value);
    }

    @Override
    public final MapBuilder builder() {
        PersistentMapBuilder builder = new PersistentMapBuilder(PersistentHashMap.this);
        // build compares its node to this source's root and returns this same map when the tree
        // was not replaced.
        builder.source = PersistentHashMap.this;
        return builder;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof LocalKey)) {
            return null;
        } else
            return (LocalValue) super.get((LocalKey) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // The default is cast to LocalValue only on the LocalKey path, so a key of another type
        // returns the default unchanged, whatever its type.
        return !(key instanceof LocalKey) ? defaultValue : (LocalValue) super.getOrDefault((LocalKey) key, (LocalValue) defaultValue);
    }

    @Override
    public final HashMapBuilderBase hashMapBuilder() {
        PersistentMapBuilder builder = new PersistentMapBuilder(PersistentHashMap.this);
        builder.source = PersistentHashMap.this;
        return builder;
    }
}
