// Stand-in name: Media3's DataSourceBitmapLoader (androidx.media3.datasource), the artwork loader
// of a controller of a legacy session; Media3 is not served and no artwork is loaded here.
package y2

import android.content.Context

/**
 * Has none of Media3's decodeBitmap or loadBitmap methods; the context is only kept.
 */
class i(private val context: Context)
