/*
 * Draws a circular progress arc whose ends are startTrim and endTrim as fractions of a turn,
 * optionally capped by a small triangle at its end. Every property is Compose snapshot state, so
 * setting one redraws the painter. onDraw rotates the canvas and draws the arc, then drawTail
 * rebuilds the single shared arrowPath and draws it at the arc's end.
 */
package com.valmeria.karaoke.mobile.ui.composables.swipeRefresh

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

internal class CircularProgressPainter : Painter() {
    var arcColor: Color by mutableStateOf(Color.Unspecified)
    var alpha: Float by mutableFloatStateOf(1f)
    var arcRadius: Dp by mutableStateOf(0.dp)
    var strokeWidth: Dp by mutableStateOf(5.dp)
    var arrowVisible: Boolean by mutableStateOf(false)
    var arrowWidth: Dp by mutableStateOf(0.dp)
    var arrowHeight: Dp by mutableStateOf(0.dp)
    var arrowScale: Float by mutableFloatStateOf(1f)
    private val arrowPath by lazy { Path() }
    var startTrim: Float by mutableFloatStateOf(0f)
    var endTrim: Float by mutableFloatStateOf(0f)
    var rotation: Float by mutableFloatStateOf(0f)

    /**
     * Returning true means alpha is applied here, passed to drawArc and drawPath, instead of
     * through a layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        withTransform({ rotate(degrees = rotation) }) {
            // Half the stroke is added so the stroke's inner edge sits at arcRadius: a 10dp radius
            // with a 5dp stroke gives a 12.5dp path.
            val radius = arcRadius.toPx() + strokeWidth.toPx() / 2f
            val arcBounds = Rect(center = size.center, radius = radius)
            // startTrim 0, endTrim 0.25 and rotation 0 give a start of 0 degrees and a 90 degree
            // sweep.
            val startAngle = (startTrim + rotation) * 360
            val endAngle = (endTrim + rotation) * 360
            val sweep = endAngle - startAngle
            drawArc(
                color = arcColor,
                startAngle = startAngle,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = arcBounds.topLeft,
                size = arcBounds.size,
                alpha = alpha,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
            )
            if (arrowVisible) {
                drawTail(startAngle, sweep, arcBounds)
            }
        }
    }

    private fun DrawScope.drawTail(startAngle: Float, sweep: Float, bounds: Rect) {
        // arrowPath is reused across draws, so it is cleared before the triangle is rebuilt.
        arrowPath.reset()
        val x = 0f
        val y = 0f
        arrowPath.moveTo(x, y)

        // The triangle's corners are (0,0), (width,0) and (width/2,height), each scaled by
        // arrowScale.
        val tailWidth = (arrowWidth.toPx() * arrowScale)
        arrowPath.lineTo(x + tailWidth, y)

        val centerX = (arrowWidth.toPx() * arrowScale) / 2
        val centerY = (arrowHeight.toPx() * arrowScale)
        arrowPath.lineTo(x + centerX, y + centerY)
        val radius = min(bounds.width, bounds.height) / 2f
        // Half the width is subtracted so the triangle's base is centered on the arc's rightmost
        // point.
        val inset = (arrowWidth.toPx() * arrowScale) / 2f
        val verticalOffset = strokeWidth.toPx() / 2f
        // Place the arrow on the arc's right edge; it is rotated to the arc's end below
        arrowPath.translate(
            Offset(
                x = bounds.center.x + radius - inset,
                y = bounds.center.y + verticalOffset
            )
        )
        arrowPath.close()
        val angle = startAngle + sweep
        // rotate pivots on the draw area's center, which is also the arc's center, so the arrow
        // follows the end angle.
        withTransform({ rotate(degrees = angle) }) {
            drawPath(path = arrowPath, color = arcColor, alpha = alpha)
        }
    }

}
