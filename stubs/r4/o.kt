// Stand-in name: Media3's ConcatenatingMediaSource (androidx.media3.exoplayer.source), the one
// source that the shared player plays from; Media3 is not served. It keeps the media items it is
// made of, in order; a player holding it plays them as its items.
package r4

import androidx.media3.common.MediaItem

/**
 * Holds items only; Media3's ConcatenatingMediaSource concatenates child media sources.
 */
class o {
    /** The items, replaced as a whole so a player reading them never sees a half-made list. */
    @Volatile
    var items: List<MediaItem> = emptyList()
}
