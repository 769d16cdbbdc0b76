/*
 * Presents a HashMapStore as a Set of either entries or keys, reading the map on each call so the
 * view follows later changes. Lookups use map.find(key, false). A ClassCastException from find
 * counts as not found, and a null key is skipped and counts as absent, except in key-view
 * contains, which calls containsKey. Removal goes through map.removeNode, so it changes the map
 * itself.
 */
package json;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet<Object> {
    /**
     * An entry matches only when its key is present and the stored value equals the entry's value.
     * Any object that is not a Map.Entry gives false.
     */
    public final boolean contains(Object o) {
        switch (this.kind) {
            case 0: {
                boolean found = false;
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    MapNode node = null;
                    if (key != null) {
                        try {
                            node = this.map.find(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }
                    if (node != null) {
                        Object value = node.value;
                        Object expected = entry.getValue();
                        // For example, a stored null and an entry value of null match through ==.
                        // A stored null and a non-null entry value fail both tests.
                        if (value == expected || value != null && value.equals(expected)) {
                            found = true;
                        }
                    }
                }
                return found;
            }
            default:
                // The key view leaves null and type handling to the map's containsKey.
                return this.map.containsKey(o);
        }
    }

    /**
     * Returns true only when a node was removed. An entry is removed only if both its key and
     * value match, so an entry carrying a different value leaves the map unchanged.
     */
    public final boolean remove(Object o) {
        switch (this.kind) {
            case 0: {
                boolean removed = false;
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    MapNode node = null;
                    MapNode match = null;
                    if (key != null) {
                        try {
                            node = this.map.find(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }
                    if (node != null) {
                        Object value = node.value;
                        Object expected = entry.getValue();
                        if (value == expected || value != null && value.equals(expected)) {
                            match = node;
                        }
                    }
                    if (match != null) {
                        removed = true;
                        this.map.removeNode(match, true);
                    }
                }
                return removed;
            }
            default: {
                MapNode node = null;
                if (o != null) {
                    try {
                        node = this.map.find(o, false);
                    } catch (ClassCastException e) {
                        // a key of an incomparable type is not in the map
                    }
                }
                if (node != null) {
                    this.map.removeNode(node, true);
                }
                // The result is taken from whether a node was found, and a found node has just
                // been removed.
                return node != null;
            }
        }
    }

    /**
     * Every kind other than 0 is mapped to 1, which is the value that makes MapEntryIterator
     * return keys.
     */
    public final Iterator<Object> iterator() {
        Iterator iterator;
        switch (this.kind) {
            case 0:
                iterator = new MapEntryIterator(this.map, 0);
                break;
            default:
                iterator = new MapEntryIterator(this.map, 1);
        }

        return iterator;
    }

    /**
     * Both branches clear the whole map, so clearing either view empties the map behind it.
     */
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
        }

    }

    public final int size() {
        // Read from the map on each call, so both views report the same size and reflect later
        // changes.
        return this.map.size;
    }

    public MapView(HashMapStore map, int kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    // 0 is the entry view, anything else the key view
    public final int kind;
    public final HashMapStore map;
}
