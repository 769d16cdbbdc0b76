/*
 * Declares range reads and copies over offsets. Every default returns zero, and the suspending
 * ones wrap it in a LineOperation, so an implementer that overrides nothing reports zero for
 * everything.
 */
package app.stream;

import coroutines2.Continuation;

import units.LineOperation;

public interface RangeSource {
    default long readOffsets(int kind, long start, long end) {
        return 0L;
    }

    default long readOffset(int kind, long offset) {
        return 0L;
    }

    default Object copyRange(long start, long end, Continuation continuation) {
        return new LineOperation(0L);
    }

    default Object readLength(long offset, Continuation continuation) {
        return new LineOperation(0L);
    }
}
