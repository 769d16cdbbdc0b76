// Stand-in name: a grab-bag of library statics under an obfuscated name; parseMediaType is OkHttp's
// String.toMediaType (okhttp3.MediaType.Companion.get).
package logging

import http.MediaType
import okhttp3.MediaType.Companion.toMediaType

object AppLog {
    fun parseMediaType(mediaType: String): MediaType = MediaType(mediaType.toMediaType())
}
