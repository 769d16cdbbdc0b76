/*
 * Pairs a raw zlib engine with a DataBuffer and a stream wrapper over both. Mode 1 builds an
 * Inflater feeding an InflatingSource; any other mode builds a Deflater feeding a DeflatingSink.
 * Both engines are created in raw mode, without zlib header or checksum, independent of the stored
 * nowrap value.
 */
package compression;

import bytes.DataBuffer;
import bytes.InflatingSource;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import sinks.DeflatingSink;

public final class ZlibStream implements Closeable {

    /**
     * Holds the Inflater or Deflater as an Object, so callers must cast it according to mode.
     */
    public final Object zstream;
    public final DataBuffer buffer;
    public final Closeable wrapper;
    public final boolean nowrap;

    public final int mode;

    public ZlibStream(int mode, boolean nowrap) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.nowrap = nowrap;
                buffer = new DataBuffer();
                Inflater inflater = new Inflater(true);
                zstream = inflater;
                wrapper = new InflatingSource(buffer, inflater);
                break;
            default:
                this.nowrap = nowrap;
                buffer = new DataBuffer();
                // Level -1 is Deflater.DEFAULT_COMPRESSION.
                Deflater deflater = new Deflater(-1, true);
                zstream = deflater;
                wrapper = new DeflatingSink(buffer, deflater);
                break;
        }
    }

    @Override
    public final void close() {
        // Closes the wrapper built in the constructor: an inflating source for mode 1, a deflating
        // sink for any other mode.
        switch (mode) {
            case 1:
                ((InflatingSource) wrapper).close();
                break;
            default:
                ((DeflatingSink) wrapper).close();
                break;
        }
    }
}
