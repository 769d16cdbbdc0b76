/*
 * Positions a popup relative to its anchor. It shifts the anchor's top-left corner by a fixed
 * packed offset and then aligns each axis with StateHelper.alignAxis. The horizontal axis follows
 * the layout direction, while the vertical axis always passes true.
 */
package app.menu.theme;

import geometry.Bounds;
import geometry.Direction;
import popup.PositionProvider;
import units.StateHelper;

public final class PopupOffsetProvider implements PositionProvider {
    /**
     * Holds x in the high 32 bits and y in the low 32 bits.
     */
    public final long offset;

    public PopupOffsetProvider(long offset) {
        this.offset = offset;
    }

    @Override // popup.PositionProvider
    public final long calculatePosition(Bounds anchorBounds, long anchorSize, Direction layoutDirection, long popupSize) {
        // Example: an offset of x = 8, y = 4 with the anchor at left 100, top 50 feeds 108 and 54
        // into alignAxis as the starting coordinates.
        int left = anchorBounds.left;
        long offset = this.offset;
        // Sizes, offset and result pack x into the high 32 bits and y into the low 32 bits.
        return (long) StateHelper.alignAxis(left + (int) (offset >> 32), (int) (popupSize >> 32), (int) (anchorSize >> 32), layoutDirection == Direction.Ltr) << 32
                | StateHelper.alignAxis(anchorBounds.top + (int) (offset & 0xffffffffL), (int) (popupSize & 0xffffffffL), (int) (anchorSize & 0xffffffffL), true)
                & 0xffffffffL;
    }
}
