/*
 * Splits one lyric's text into per-character entries with evenly spaced start times, and reports
 * pending changes only through that list.
 */
package app.lyrics

import app.timeline.LyricData
import c8.ChangeTracked
import c8.LineList

class LyricLine(
    lyric: LyricData
) : ChangeTracked {
    val duration = lyric.duration
    val startTime = lyric.startTime

    // One entry per character, with the line's duration spread evenly over them.
    val syllables: LineList<CacheReader> = LineList<CacheReader>().apply {
        val text = lyric.text
        val len = text.length
        for (i in 0 until len) {
            // For example, start 1000, duration 400 and text "abcd" give times 1000, 1100, 1200
            // and 1300.
            add(
                CacheReader(
                    text[i],
                    startTime + duration * i / len
                )
            )
        }
        // Clears what the adds above recorded, so a new line does not start out reporting changes.
        clearPendingChanges()
    }

    override fun hasPendingChanges(): Boolean =
        syllables.hasPendingChanges()

    override fun clearPendingChanges() {
        syllables.clearPendingChanges()
    }
}
