/*
 * Records a shape as two lists: path operations, which applyToPath replays onto a Path, and shadow
 * operations built alongside them. lineTo appends to both and moves the tracked end point and
 * angle, rotateTo adds only shadow arcs, and reset empties both lists.
 */
package graphics.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath
{
    public float startX;
    public float endX;
    public float endY;
    public float endAngle;
    public float shadowAngle;
    public final ArrayList pathOperations;
    public final ArrayList shadowOperations;

    public ShapePath()
    {
        pathOperations = new ArrayList();
        shadowOperations = new ArrayList();
        reset(0.0F, 270F, 0.0F);
    }

    // Adds a connecting shadow arc when the turn to the new angle is at most 180 degrees.
    public final void rotateTo(float f)
    {
        if (endAngle != f)
        {
            // With endAngle 270 and f 0 this gives 90, so an arc is added; with endAngle 0 and f
            // 270 it gives 270, so nothing changes, endAngle included.
            float f1 = ((f - endAngle) + 360F) % 360F;
            if (!(f1 > 180F))
            {
                ShapeArcOperation shapearcoperation = new ShapeArcOperation(endX, endY, endX, endY);
                shapearcoperation.startAngle = endAngle;
                shapearcoperation.sweepAngle = f1;
                shadowOperations.add(new ReloadFunctionReference(shapearcoperation));
                endAngle = f;
                return;
            }
        }
    }

    public final void applyToPath(Matrix matrix, Path path)
    {
        for (int i = 0; i < pathOperations.size(); i++)
        {
            ((PathOperation)pathOperations.get(i)).applyToPath(matrix, path);
        }

    }

    public final void lineTo(float f, float f1)
    {
        LineOperation lineoperation = new LineOperation();
        lineoperation.x = f;
        lineoperation.y = f1;
        pathOperations.add(lineoperation);
        // Built before endX and endY change, so it gets the previous end point as the segment
        // start.
        ArcOperation arcoperation = new ArcOperation(lineoperation, endX, endY);
        float f2 = arcoperation.getAngle() + 270F;
        float f3 = arcoperation.getAngle() + 270F;
        rotateTo(f2);
        shadowOperations.add(arcoperation);
        // Set even when rotateTo skipped a turn over 180 degrees, so the next rotateTo measures
        // from this line's angle.
        endAngle = f3;
        endX = f;
        endY = f1;
    }

    public final void reset(float f, float f1, float f2)
    {
        startX = f;
        endX = 0.0F;
        endY = f;
        endAngle = f1;
        // The constructor's reset(0, 270, 0) gives endAngle 270 and shadowAngle (270 + 0) % 360 =
        // 270, with the end point at (0, 0).
        shadowAngle = (f1 + f2) % 360F;
        pathOperations.clear();
        shadowOperations.clear();
    }
}
