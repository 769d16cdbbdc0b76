/*
 * Draws the wrapped content, then paints up to four fade bands, over its start, end, top and
 * bottom edges, each built from Color2.Edge and Color2.Inner. Band sizes come from the four stored
 * edge values converted with toPx, and a value of zero or less skips that band. The end band is
 * clamped to the width the start band leaves, and the bottom band to the height the top band
 * leaves, so opposite bands never overlap.
 */
package app.ui2

import androidx.lifecycle.Z_2
import app.compat.nodes.EdgeDrawScope
import drawing.DrawHelper
import graphics.Color2
import kotlin.collections.A_2

class EdgeFadeDrawer(
    @JvmField val startEdge: Float,
    @JvmField val endEdge: Float,
    @JvmField val topEdge: Float,
    @JvmField val bottomEdge: Float
) : (EdgeDrawScope) -> Unit {
    override fun invoke(
        drawContext: EdgeDrawScope
    ) {
        // Content is drawn first, so every band below is painted over it rather than under it.
        drawContext.drawContent()
        val drawScope = drawContext.drawScope
        // The size is packed into a long: the low 32 bits and the high 32 bits each hold a float
        val width = Float.fromBits((drawScope.packedSize() and 0xffffffffL).toInt())
        val height = Float.fromBits((drawScope.packedSize() shr 32).toInt())

        val fadePxStart = drawContext.toPx(this.startEdge)
        val fadePxEnd = drawContext.toPx(this.endEdge)
        val fadePxTop = drawContext.toPx(this.topEdge)
        val fadePxBottom = drawContext.toPx(this.bottomEdge)

        // Start Fade
        if (fadePxStart > 0f) {
            // The start band is capped at the full width, so a fade wider than the view covers all
            // of it.
            val effectiveWidth = minOf(fadePxStart, width)
            if (effectiveWidth > 0f) {
                DrawHelper.drawRect(
                    drawContext,
                    Z_2.v(
                        A_2.g(
                            Color2(Color2.Edge),
                            Color2(Color2.Inner)
                        ), 0f, effectiveWidth, 8
                    ),
                    0L, 0L, 0f, null, 62
                )
            }
        }

        // End Fade
        if (fadePxEnd > 0f) {
            // Example: with width 100, start 30 and end 90, startSpace is 30 and endFadeWidth is
            // min(90, 70) = 70, so the end band spans 70 to 100. A start of 150 takes the whole
            // width and leaves 0, which skips the end band.
            val startSpace = if (fadePxStart > 0f) minOf(fadePxStart, width) else 0f
            val endFadeWidth = minOf(fadePxEnd, width - startSpace)
            if (endFadeWidth > 0f) {
                DrawHelper.drawRect(
                    drawContext,
                    Z_2.v(
                        A_2.g(
                            Color2(Color2.Inner),
                            Color2(Color2.Edge)
                        ), width - endFadeWidth, width, 8
                    ),
                    0L, 0L, 0f, null, 62
                )
            }
        }

        // Top Fade
        if (fadePxTop > 0f) {
            val effectiveHeight = minOf(fadePxTop, height)
            if (effectiveHeight > 0f) {
                DrawHelper.drawRect(
                    drawContext,
                    Z_2.p(
                        A_2.g(
                            Color2(Color2.Edge),
                            Color2(Color2.Inner)
                        ), 0f, effectiveHeight
                    ),
                    0L, 0L, 0f, null, 62
                )
            }
        }

        // Bottom Fade
        if (fadePxBottom > 0f) {
            val topSpace = if (fadePxTop > 0f) minOf(fadePxTop, height) else 0f
            // Mirrors the end band: with height 40, top 10 and bottom 50, the bottom band is
            // min(50, 30) = 30 and spans 10 to 40.
            val endFadeHeight = minOf(fadePxBottom, height - topSpace)
            if (endFadeHeight > 0f) {
                DrawHelper.drawRect(
                    drawContext,
                    Z_2.p(
                        A_2.g(
                            Color2(Color2.Inner),
                            Color2(Color2.Edge)
                        ), height - endFadeHeight, height
                    ),
                    0L, 0L, 0f, null, 62
                )
            }
        }
    }
}
