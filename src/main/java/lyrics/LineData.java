/*
 * Immutable pair of float x and y values set by the constructor.
 */
package lyrics;

public final class LineData {
    public final float x;
    public final float y;

    public LineData(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
