/*
 * Shared through INSTANCE. getPainter yields null, so callers must handle a missing painter, and
 * any two EmptyState objects are equal, with a constant hash to match.
 */
package app.ui.compose3;

import painter.Painter;

// Painter state that holds no painter.
public final class EmptyState extends PainterState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {}

    @Override
    public final Painter getPainter() {
        return null;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyState)) return false;
        return true;
    }

    public final int hashCode() {
        return -1515560141;
    }

    public final String toString() {
        return "Empty";
    }
}
