/*
 * Base for painter states; subclasses say which Painter they hold, possibly null.
 */
package app.ui.compose3;

import painter.Painter;

public abstract class PainterState {
    public abstract Painter getPainter();
}
