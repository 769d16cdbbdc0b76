// Stand-in: Media3's MediaItem (androidx.media3.common.MediaItem) under its own name; Media3 is not
// served. It keeps its id, its uri (localConfiguration.uri) and the duration its metadata declares
// (mediaMetadata.durationMs, C.TIME_UNSET when unknown).
package androidx.media3.common

/**
 * Its uri is a plain string that is never null, while Media3 keeps a Uri in a localConfiguration
 * that can be null.
 */
class MediaItem(
    @JvmField val mediaId: String,
    @JvmField val uri: String,
    @JvmField val durationMs: Long,
)
