/*
 * Passes the queue item's name to playSong for kind 0, or to removeFromQueue for any other kind,
 * and ignores the received label.
 */
package app.ui.compose2

import app.karaoke.playback.QueueItem
import app.karaoke.lambdas.QueueActionsViewModel

class ItemNameSubmitter(
    val presenter: QueueActionsViewModel,
    val item: QueueItem,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(label: String) {
        when (kind) {
            0 -> presenter.playSong(item.name)
            else -> presenter.removeFromQueue(item.name)
        }
    }
}
