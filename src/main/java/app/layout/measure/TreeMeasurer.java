/*
 * Extends ShapeArcOperation with the layout state and last constraints used by
 * ConstraintMeasurePolicy, and adds a helper that outlines a bounds rectangle. measureChildren
 * runs one content block through the shared session and root node. It resets the session first, so
 * a caller with two blocks calls it once per block and attaches the tree between the calls.
 * drawRotatedBounds draws either a plain stroked rectangle or four lines through the rectangle's
 * corners after rotating and scaling them about its centre.
 */
package app.layout.measure;

import app.draw.DrawScope;
import app.draw.StrokeStyle;
import app.graphics.Brush;
import app.home.ui.AppLog;
import app.layout.parse.PlaybackControls;
import app.layout.state.LayoutBounds;
import app.layout.state.LayoutState;
import app.player.ui.ComposeHost;
import app.ui.node.LayoutNode;
import app.ui.node.NodeChild;
import app.unit.Constraints;
import app.unit.ImageSource;
import net.zalvovel.FeedCache;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class TreeMeasurer extends ShapeArcOperation {
    /**
     * Set by ConstraintMeasurePolicy at the end of each measure pass.
     */
    public Constraints constraints;
    public final LayoutState layoutState;

    public TreeMeasurer(ImageSource imageSource) {
        super(imageSource);
        // Created once per measurer, so its children persist from one pass to the next.
        layoutState = new LayoutState(new io.sentry.android.replay.capture.DensityLambda(imageSource, 3));
    }

    public static void drawRotatedBounds(DrawScope drawScope, LayoutBounds bounds, Brush areaBrush, long area) {
        // When isEmpty is true, an axis-aligned rectangle is stroked and rotation and scale are
        // ignored; a negative width or height clamps to 0.
        if (bounds.isEmpty()) {
            StrokeStyle style = new StrokeStyle(3f, 0f, 0, 0, areaBrush, 14);
            long packedOffset = ComposeHost.packFloats(bounds.left, bounds.top);
            long packedSize = AppLog.packFloatPair(Math.max(0, bounds.right - bounds.left), Math.max(0, bounds.bottom - bounds.top));
            DrawScope.drawRect(drawScope, area, packedOffset, packedSize, 0f, style, null, 104);
            return;
        }
        Matrix matrix = new Matrix();
        // A NaN rotation means no rotation. The centre uses float division, so a width of 101
        // places the centre 50.5 from the left edge.
        if (!Float.isNaN(bounds.rotation)) {
            float centerX = bounds.left + ((float) (bounds.right - bounds.left) / 2);
            float centerY = bounds.top + ((float) (bounds.bottom - bounds.top) / 2);
            matrix.preRotate(bounds.rotation, centerX, centerY);
        }
        // A NaN scale defaults to 1, leaving that axis unscaled.
        float scaleX = Float.isNaN(bounds.scaleX) ? 1.0f : bounds.scaleX;
        float scaleY = Float.isNaN(bounds.scaleY) ? 1.0f : bounds.scaleY;
        float centerX2 = bounds.left + ((float) (bounds.right - bounds.left) / 2);
        float centerY2 = bounds.top + ((float) (bounds.bottom - bounds.top) / 2);
        // Because preScale comes after preRotate, points are scaled about the centre first and
        // then rotated.
        matrix.preScale(scaleX, scaleY, centerX2, centerY2);
        // Corners in order: top-left, top-right, bottom-right, bottom-left
        float[] fArr = {bounds.left, bounds.top, bounds.right, bounds.top, bounds.right, bounds.bottom, bounds.left, bounds.bottom};
        // The eight coordinates are transformed in place, in the same corner order.
        matrix.mapPoints(fArr);
        DrawScope.drawLine(drawScope, area, ComposeHost.packFloats(fArr[0], fArr[1]), ComposeHost.packFloats(fArr[2], fArr[3]), 3.0f, 0, areaBrush, 464);
        DrawScope.drawLine(drawScope, area, ComposeHost.packFloats(fArr[2], fArr[3]), ComposeHost.packFloats(fArr[4], fArr[5]), 3.0f, 0, areaBrush, 464);
        DrawScope.drawLine(drawScope, area, ComposeHost.packFloats(fArr[4], fArr[5]), ComposeHost.packFloats(fArr[6], fArr[7]), 3.0f, 0, areaBrush, 464);
        // The fourth line joins bottom-left back to top-left, closing the outline.
        DrawScope.drawLine(drawScope, area, ComposeHost.packFloats(fArr[6], fArr[7]), ComposeHost.packFloats(fArr[0], fArr[1]), 3.0f, 0, areaBrush, 464);
    }

    public final void measureChildren(ContentMeasurable contentMeasurable, List measurables, long constraints) {
        MeasureSession measureSession = this.session;
        // The reset comes before measuring, so state from a previous content block does not leak
        // into this one.
        measureSession.reset();
        contentMeasurable.measure(measureSession, measurables);

        PlaybackControls.reset(measureSession, measurables);
        LayoutNode rootNode = this.root;
        measureSession.attach(rootNode);
        ArrayList children = rootNode.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((NodeChild) children.get(i)).isDirty = true;
        }
        measureRoot(constraints);
        rootNode.owner.place(rootNode);
        rootNode.flags = 257;
        FeedCache.lastFlags = rootNode.getFlags(512);
        // The root's bounds are zeroed after placement.
        this.root.setBounds(0, 0, 0, 0, 0, 0, 0);
    }
}
