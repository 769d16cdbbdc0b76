/*
 * Draws a path built from content, optionally cut down to a fraction of its length, filling it and
 * then stroking it. draw rebuilds sourcePath when pathDirty is set, and otherwise recomputes only
 * the trimmed path when trimDirty is set. It then clears both flags before painting. Fill and
 * stroke are each skipped when their brush is null.
 */
package app.drawing.path

import android.graphics.Path

internal class PathTrimContent : ItemsBuilder() {

    val sourcePath = PathFactory.create()
    val pathMeasure = lazy(LazyThreadSafetyMode.NONE) { PathMeasureWrapper() }

    var trimStart: Float = 0f
    var trimEnd: Float = 1f
    var trimOffset: Float = 0f

    /**
     * This is the same object as sourcePath while no trim applies. It becomes a separate path once
     * trimming is needed and is reused after that.
     */
    var trimmedPath: ComposePath = sourcePath

    var fillBrush: Brush? = null
    var fillAlpha: Float = 1f
    var strokeBrush: Brush? = null
    var strokeStyle: StrokeStyle? = null
    var strokeWidth: Float = 0f
    var strokeMiter: Float = 4f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var strokeAlpha: Float = 1f

    var content: Any = PathContentDefaults.EMPTY

    var pathDirty: Boolean = true
    var trimDirty: Boolean = false
    var strokeDirty: Boolean = true

    override fun draw(drawScope: DrawScope) {
        if (pathDirty) {
            buildPath(content as List<*>, sourcePath)
            updateTrimmedPath()
        } else if (trimDirty) {
            updateTrimmedPath()
        }
        pathDirty = false
        trimDirty = false

        fillBrush?.let {
            drawScope.drawPath(
                path = trimmedPath,
                brush = it,
                alpha = fillAlpha
            )
        }

        strokeBrush?.let {
            var style = strokeStyle
            // The cached style is reused until strokeDirty is set, so changing width, miter, cap
            // or join needs that flag as well.
            if (strokeDirty || style == null) {
                style = StrokeStyle(strokeWidth, strokeMiter, strokeCap, strokeJoin)
                strokeStyle = style
                strokeDirty = false
            }
            drawScope.drawPath(
                path = trimmedPath,
                brush = it,
                alpha = strokeAlpha,
                style = style
            )
        }
    }

    fun updateTrimmedPath() {
        val startFraction = trimStart
        val source = sourcePath
        if (startFraction == 0f && trimEnd == 1f) {
            trimmedPath = source
            return
        }

        // A fresh path is created while trimmedPath still aliases sourcePath, so rewinding never
        // clears the source. Otherwise the existing path is rewound and its even-odd fill type is
        // kept.
        if (trimmedPath == source) {
            trimmedPath = PathFactory.create()
        } else {
            val isEvenOdd = trimmedPath.path.fillType == Path.FillType.EVEN_ODD
            trimmedPath.path.rewind()
            trimmedPath.setFillType(if (isEvenOdd) 1 else 0)
        }

        val measure = pathMeasure.value
        measure.setPath(source, false)
        val pathLen = measure.measuredLength
        val start = (trimStart + trimOffset) % 1f * pathLen
        val end = (trimEnd + trimOffset) % 1f * pathLen
        // For example, length 100 with trimStart 0.5, trimEnd 1 and offset 0 gives start 50 and
        // end 0, so the segments 50–100 and 0–0 are appended.
        if (start > end) {
            // Trimmed range wraps past the end of the path
            measure.getSegment(start, pathLen, trimmedPath)
            measure.getSegment(0f, end, trimmedPath)
        } else {
            measure.getSegment(start, end, trimmedPath)
        }
    }

    override fun toString(): String = sourcePath.toString()

}
