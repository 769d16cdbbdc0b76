/*
 * Describes the media to cast: source, type, labels, autoplay flag and start position.
 */
package app.casting

data class CastingMediaInfo(
    val url: String,
    val mimeType: String,
    val title: String,
    val description: String,
    val autoPlay: Boolean,
    val position: Long
)
