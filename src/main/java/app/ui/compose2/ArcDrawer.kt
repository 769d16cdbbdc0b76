package app.ui.compose2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.drawing.IconResources

/**
 * Draws a full-circle track and, over it, an arc sweeping [progress] of a full turn.
 *
 * @param progress Fraction (0 to 1) of the circle covered by the progress arc.
 * @param trackColor Color of the full track.
 * @param stroke Style used for both arcs.
 * @param progressColor Color of the progress arc.
 */
class ArcDrawer(
    private val progress: Float,
    private val trackColor: Color,
    private val stroke: Stroke,
    private val progressColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(p1: DrawScope) {
        // Progress maps linearly to degrees, for example 0.25 gives 90°. Values outside 0 to 1 are
        // not clamped.
        val sweepAngleTrack = progress * 360f
        // Draw the track arc.
        IconResources.drawArc(p1, 360f, trackColor, stroke)
        // Draw the progress arc.
        IconResources.drawArc(p1, sweepAngleTrack, progressColor, stroke)
    }
}
