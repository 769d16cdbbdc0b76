/*
 * Wraps one Codec set up for a single image format and forwards each filter call to it. The
 * constructor picks the format from kind: 1 gives a PNG codec and any other value gives a BMP
 * codec. attach, sniff, read and seek pass their arguments straight through, and prepare does
 * nothing.
 */
package image;

import extractor.Codec;
import extractor.Filter2;
import extractor.ReadRequest;
import extractor.WriteRequest;
import seek.SeekPosition;

public final class ImageTypeWrapper implements Filter2 {
    private final void close() {
    }

    private final void release() {
    }

    /**
     * Built once in the constructor, so the format cannot change after construction.
     */
    public final Codec delegate;
    public final int kind;

    @Override
    public final void attach(WriteRequest writeRequest) {
        // Both branches call the delegate the same way, so kind only matters for which codec was
        // built.
        switch (this.kind) {
            case 0:
                this.delegate.attach(writeRequest);
                break;
            default:
                this.delegate.attach(writeRequest);
                break;
        }
    }

    @Override
    public final boolean sniff(ReadRequest readRequest) {
        switch (this.kind) {
            case 0:
                return this.delegate.sniff(readRequest);
            default:
                return this.delegate.sniff(readRequest);
        }
    }

    @Override
    public final int read(ReadRequest readRequest, SeekPosition seekPosition) {
        switch (this.kind) {
            case 0:
                return this.delegate.read(readRequest, seekPosition);
            default:
                return this.delegate.read(readRequest, seekPosition);
        }
    }

    /**
     * For example, new ImageTypeWrapper(1) gets the PNG codec, while 0 or 2 gets the BMP codec.
     */
    public ImageTypeWrapper(int kind) {
        this.kind = kind;
        // file signatures: 0x8950 for PNG, 0x424D ("BM") for BMP
        switch (kind) {
            case 1:
                this.delegate = new Codec("image/png", 35152, 2);
                return;
            default:
                this.delegate = new Codec("image/bmp", 16973, 2);
                return;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch (this.kind) {
            case 0:
                this.delegate.seek(position, timeUs);
                return;
            default:
                this.delegate.seek(position, timeUs);
                return;
        }
    }

    @Override
    public final void prepare() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
