/*
 * A modifier node that builds its draw result once and replays it. On the first draw after a reset
 * it runs DrawCallback under read observation, and that callback must fill holder.result; later
 * draws just invoke the stored block. release clears the layer, the flag and the result, then
 * requests a redraw. It runs when observed reads change, on invalidation, and on node or measure
 * updates.
 */
package ui.drawing

import app.actions.NodeCallback
import app.compat.nodes.CastingPlayerController
import app.compat.nodes.NodeUtils
import app.compat.nodes.ReadObserverNode
import app.compat.nodes.ShapeArcOperation
import app.modifier.ModifierNode
import app.ui.compose4.ProgressRenderer
import app.units.ImageSource
import app.units.LoginManager
import upnp.ssdp.DrawCallback

class DrawingNode(
    val holder: DrawResultHolder,
    var onDraw: CastingPlayerController.() -> Unit
) : ModifierNode(), ReadObserverNode, DrawCacheParams, ShapeArcOperation {
    var drawn = false
    var layer: RecordingLayer? = null

    init {
        // Registers this node as the holder's owner at construction.
        holder.owner = this
        NodeCallback(this, 29)
    }

    override fun resetLayer() { layer?.release() }
    override fun onReadsChanged() { release() }

    // Drops the cached draw result so the next draw rebuilds it.
    fun release() {
        layer?.release()
        drawn = false
        holder.result = null
        NodeUtils.invalidateDraw(this)
    }

    override fun onInvalidated() = release()
    /**
     * Returns the coordinator's measured size after passing it through
     * ProgressRenderer.swapFloatHalves.
     */
    override fun getCacheSize(): Long = ProgressRenderer.swapFloatHalves(NodeUtils.requireCoordinator(this, 128).measuredSize)
    override fun getDensity(): ImageSource = NodeUtils.requireLayoutNode(this).density
    override fun getLayoutDirection(): LoginManager = NodeUtils.requireLayoutNode(this).layoutDirection

    override fun draw(drawScope: CastingPlayerController) {
        if (!drawn) {
            // Cleared first so that a result from an earlier pass cannot satisfy the check below.
            holder.result = null
            NodeUtils.observeReads(
                this,
                DrawCallback(29, this, holder)
            )
            if (holder.result == null) {
                // If the observed callback left no result, the object from c_2.g is thrown with
                // this message.
                throw android.support.v4.media.c_2.g(
                    "DrawResult not defined, did you forget to call onDraw?"
                )
            }
            drawn = true
        }
        val result = holder.result!!
        result.block.invoke(drawScope)
    }

    override fun onNodeUpdated() = release()
    override fun onMeasureUpdated() = release()
}
