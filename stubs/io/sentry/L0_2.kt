// Stand-in name: Media3's CacheBitmapLoader (androidx.media3.session) as PlayerControllerFactory
// names it, wrapping the loader whose results it caches; Media3 is not served and no artwork is
// loaded here.
package io.sentry

/**
 * Holds the loader but never loads or caches a bitmap.
 */
class L0_2(private val bitmapLoader: y2.i)
