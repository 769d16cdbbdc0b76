// Stand-in for Google Cast's MediaLoadRequestData (com.google.android.gms.cast.MediaLoadRequestData),
// not served: what to load, whether to start at once, and where (milliseconds).
package com.google.android.gms.cast

class MediaLoadRequestData private constructor(
    val mediaInfo: MediaInfo?,
    val autoplay: Boolean,
    val currentTime: Long,
) {
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var autoplay = true
        private var currentTime = 0L

        fun setMediaInfo(mediaInfo: MediaInfo): Builder = apply { this.mediaInfo = mediaInfo }

        fun setAutoplay(autoplay: Boolean): Builder = apply { this.autoplay = autoplay }

        fun setCurrentTime(currentTime: Long): Builder = apply { this.currentTime = currentTime }

        fun build(): MediaLoadRequestData = MediaLoadRequestData(mediaInfo, autoplay, currentTime)
    }
}
