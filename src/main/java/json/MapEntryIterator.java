/*
 * Walks a HashMapStore through NodeIterator. MapView creates it with kind 1 for its key view and 0
 * for its entry view; kind 1 reads the key from the node returned by nextNode().
 */
package json;

import iteration.NodeIterator;

public final class MapEntryIterator extends NodeIterator {
    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                MapNode entry = this.nextNode();
                return entry.key;
            default:
                return super.next();
        }
    }

    public MapEntryIterator(HashMapStore hashMapStore, int kind) {
        super(hashMapStore);
        this.kind = kind;
    }

    // 1 yields the keys, anything else the nodes themselves
    public final int kind;
}
