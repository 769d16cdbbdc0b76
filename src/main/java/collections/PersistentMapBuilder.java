/*
 * Mutable builder for PersistentHashMap that applies the map's LocalKey and LocalValue type guards
 * to reads and removals. build returns the source map unchanged when the node tree is the same
 * object as the source's root, and a new map otherwise. source must be set before build, as both
 * builder methods of PersistentHashMap do.
 */
package collections;

import immutable.HashMapBase;
import immutable.HashMapBuilderBase;
import immutable.MapNode;

import owner.OwnerToken;

import runtime.LocalKey;
import runtime.LocalValue;

public final class PersistentMapBuilder extends HashMapBuilderBase {
    /**
     * Map that build compares against and then replaces with its result.
     */
    public PersistentHashMap source;

    @Override
    public final boolean containsKey(Object obj) {
        return obj instanceof LocalKey ? super.containsKey((LocalKey) obj) : false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return obj instanceof LocalValue ? super.containsValue((LocalValue) obj) : false;
    }

    @Override
    public final Object get(Object obj) {
        if (obj instanceof LocalKey) {
            return (LocalValue) super.get((LocalKey) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        return obj instanceof LocalKey ? (LocalValue) super.getOrDefault((LocalKey) obj, (LocalValue) obj2) : obj2;
    }

    @Override
    public final PersistentHashMap build() {
        MapNode node = this.node;
        PersistentHashMap persistentMap = this.source;
        PersistentHashMap persistentHashMap = persistentMap;
        // Identity test on the root node; when it differs, the ownership token is replaced before
        // the node and current size are wrapped in a new map.
        if (node != persistentMap.root) {
            this.ownership = new OwnerToken();
            persistentHashMap = new PersistentHashMap(this.node, currentSize());
        }
        // The result becomes the reference for the next build's comparison.
        this.source = persistentHashMap;
        return persistentHashMap;
    }

    @Override
    public final Object remove(Object obj) {
        // Keys of any other type remove nothing and yield null.
        if (obj instanceof LocalKey) {
            return (LocalValue) super.remove((LocalKey) obj);
        }
        return null;
    }

    public PersistentMapBuilder(HashMapBase base) {
        super(base);
    }
}
