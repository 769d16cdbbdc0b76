/*
 * Shows UiUtils.ActionList for the items with the given visibility; kind 0 passes true as the
 * second argument, and every other kind passes false.
 */
package app.ui.compose2

import app.ui.UiUtils

class AnimatedSongListContent(
    val items: List<Any?>,
    val visible: Boolean,
    val kind: Int
) : m9.l {

    override fun b(scope: Any?, block: Any?, params: Any?): Any? {
        when (kind) {
            0 -> UiUtils.ActionList(items, true, visible, block as W.o_2, 6 or 384)
            else -> UiUtils.ActionList(items, false, visible, block as W.o_2, 6 or 384)
        }
        return Unit
    }
}
