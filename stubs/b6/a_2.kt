// Stand-in name: Media3's CacheBitmapLoader (androidx.media3.session), which caches what the
// loader it wraps loads; Media3 is not served and no artwork is loaded here.
package b6

class a_2(private val bitmapLoader: m4_2)
