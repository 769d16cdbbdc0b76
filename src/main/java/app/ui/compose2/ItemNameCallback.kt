package app.ui.compose2

import app.karaoke.playback.QueueItem

class ItemNameCallback(
    val callback: (String) -> Unit,
    val item: QueueItem,
    val kind: Int,
) : (String) -> Unit {
    /**
     * The label is ignored; the callback always receives the entry's id (uniqueId).
     */
    override fun invoke(label: String) {
        callback(item.uniqueId)
    }
}
