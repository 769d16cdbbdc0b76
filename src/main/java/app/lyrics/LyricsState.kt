/*
 * Holds a lyric view's observable selection, scroll offset, progress and line list, and merges
 * their change flags. A caller can poll all of them with hasPendingChanges and reset them together
 * with clearPendingChanges.
 */
package app.lyrics

import c8.ChangeTracked
import c8.LineList
import c8.ObservableValue

class LyricsState : ChangeTracked {
    val selectedIndex: ObservableValue<Int> = ObservableValue(-1)
    var lyrics: LineList<LyricLine> = LineList()
        private set
    val scrollOffset: ObservableValue<Float> = ObservableValue(0f)
    var flatLines = arrayListOf<CacheReader>()
    val progress = ObservableValue(0f)
    val changed = ObservableValue(false)
    var text: String = ""

    override fun hasPendingChanges(): Boolean =
        selectedIndex.changed || lyrics.hasPendingChanges() || scrollOffset.changed || progress.changed || changed.changed

    override fun clearPendingChanges() {
        selectedIndex.changed = false
        lyrics.clearPendingChanges()
        scrollOffset.changed = false
        progress.changed = false
        changed.changed = false
    }

    // Rebuilds the joined text and the flat list of every line's characters.
    fun setLyrics(items: LineList<LyricLine>) {
        // lyrics can only be replaced here because its setter is private. This keeps text and
        // flatLines built from the same lines, with flatLines holding every line's character
        // entries in order.
        lyrics = items
        text = items.joinToString("") { it.syllables.joinToString("") }
        flatLines = arrayListOf<CacheReader>().apply {
            items.forEach { addAll(it.syllables) }
        }
    }
}
