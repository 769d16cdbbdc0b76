// Stand-in for Google Cast's MediaInfo (com.google.android.gms.cast.MediaInfo), not served: the
// description of one stream as its Builder sets it.
package com.google.android.gms.cast

class MediaInfo private constructor(
    val contentId: String,
    val streamType: Int,
    val contentType: String?,
    val metadata: MediaMetadata?,
) {
    class Builder(private val contentId: String) {
        private var streamType = STREAM_TYPE_NONE
        private var contentType: String? = null
        private var metadata: MediaMetadata? = null

        fun setStreamType(streamType: Int): Builder = apply { this.streamType = streamType }

        fun setContentType(contentType: String): Builder = apply { this.contentType = contentType }

        fun setMetadata(metadata: MediaMetadata): Builder = apply { this.metadata = metadata }

        fun build(): MediaInfo = MediaInfo(contentId, streamType, contentType, metadata)
    }

    /**
     * Only two stream types here; the Cast SDK's MediaInfo also defines STREAM_TYPE_LIVE.
     */
    companion object {
        const val STREAM_TYPE_NONE = 0
        const val STREAM_TYPE_BUFFERED = 1
    }
}
