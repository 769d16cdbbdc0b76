// Stand-in for Google Cast's MediaMetadata (com.google.android.gms.cast.MediaMetadata), not served:
// a media type and its string fields by key.
package com.google.android.gms.cast

class MediaMetadata(val mediaType: Int) {
    private val strings = LinkedHashMap<String, String>()

    fun putString(key: String, value: String) {
        strings[key] = value
    }

    override fun toString(): String = strings.entries.joinToString(", ", "{", "}") { it.key.substringAfterLast('.') + "=" + it.value }
}
