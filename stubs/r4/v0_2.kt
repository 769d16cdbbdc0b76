// Stand-in name: Media3's ProgressiveMediaSource.Factory (androidx.media3.exoplayer.source),
// made from a data source factory; Media3 is not served, so it only keeps its settings.
package r4

/**
 * No createMediaSource here, unlike Media3's ProgressiveMediaSource.Factory.
 */
class v0_2(private val dataSourceFactory: Any) {
    /** The load error handling policy; null keeps the library's default. */
    @JvmField
    var d: ef.l_2? = null
}
