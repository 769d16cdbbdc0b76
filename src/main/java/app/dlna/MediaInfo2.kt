package app.dlna

/**
 * Media info holding the current URI.
 */
data class MediaInfo2(
    val currentURI: String,
) {
    /**
     * Prints only the URI under the shorter MediaInfo name.
     */
    override fun toString(): String = "MediaInfo(currentURI=$currentURI)"
}
