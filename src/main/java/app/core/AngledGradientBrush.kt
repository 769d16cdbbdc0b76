/*
 * Builds a linear gradient brush whose direction comes from an angle, with the gradient line sized
 * to span the drawn box along that direction. The constructor normalizes the angle once.
 * createShader turns the angle and each draw size into start and end points around the box center,
 * with clamped edges. equals, hashCode and toString use the normalized angle.
 */
package app.core

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AngledGradientBrush(
    val colors: List<Color>,
    val stops: List<Float>?,
    angle: Float,
    isCounterclockwise: Boolean
) : ShaderBrush() {

    /**
     * Normalized into [0, 360): clockwise -30 gives 330. A counterclockwise angle is first turned
     * into 90 minus angle, so counterclockwise 0 gives 90 and 135 gives 315.
     */
    val angleDegrees: Float = if (isCounterclockwise) {
        ((90f - angle) % 360f + 360f) % 360f
    } else {
        (angle % 360f + 360f) % 360f
    }

    val angleRadians: Float = Math.toRadians(angleDegrees.toDouble()).toFloat()

    override fun createShader(size: Size): Shader {
        val w = size.width
        val h = size.height

        // Diagonal
        val diagonal = sqrt(w.pow(2) + h.pow(2))
        // Angle between diagonal and width
        val theta = acos((w / diagonal).toDouble()).toFloat()

        // Angle between gradient line and width to calculate the length that the gradient line should cross
        var gamma = angleRadians
        // For a 300x400 box, diagonal is 500 and theta is acos(0.6), about 53.13 degrees. At 0
        // degrees phi is -theta, so length is 0.6 * 500 / 2 = 150 and the line runs from (0, 200)
        // to (300, 200).
        val phi = if ((angleDegrees > 90f && angleDegrees < 180f) || (angleDegrees > 270f && angleDegrees < 360f)) {
            PI.toFloat() - gamma - theta
        } else {
            gamma - theta
        }
        // Length that the gradient line should intersect with the width and the height
        val length = abs(cos(phi) * diagonal) / 2
        // translate the gradient line towards the end offset
        val translateX = length * cos(gamma)
        val translateY = length * sin(gamma)
        // start and end offsets
        val startOffset = size.center + Offset(-translateX, translateY)
        val endOffset = size.center + Offset(translateX, -translateY)

        return LinearGradientShader(
            from = startOffset,
            to = endOffset,
            colors = colors,
            colorStops = stops,
            tileMode = TileMode.Clamp
        )
    }

    /**
     * Compares normalized angles, so counterclockwise 0 equals clockwise 90 when colors and stops
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AngledGradientBrush &&
            colors == other.colors &&
            stops == other.stops &&
            angleDegrees == other.angleDegrees
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + angleDegrees.hashCode()
        result = 31 * result + 0
        return result
    }

    override fun toString(): String {
        return "LinearGradient(colors=$colors, stops=$stops, angle=$angleDegrees, tileMode=Clamp)"
    }
}
