package app.karaoke.songs

/**
 * A list's saved scroll position, which the view model keeps across recompositions: [start] is
 * the first visible item's index and [end] the pixel offset inside that item, as scrollToItem
 * takes them.
 */
data class ItemsProvider(
    val start: Int,
    val end: Int,
)
