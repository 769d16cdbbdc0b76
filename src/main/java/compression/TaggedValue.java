/*
 * Immutable pair of an int tag and a ByteString value, set once by the constructor.
 */
package compression;

import bytes.ByteString;

public final class TaggedValue {
    public final int tag;
    public final ByteString value;

    public TaggedValue(int tag, ByteString value) {
        this.tag = tag;
        this.value = value;
    }
}
