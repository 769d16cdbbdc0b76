/*
 * Wraps the raw transport state string from a reply and maps it onto the casting service's
 * TransportState enum, falling back to STOPPED for any value it does not know.
 */
package app.dlna

/**
 * Transport info holding the current transport state.
 */
data class TransportInfo(
    val currentTransportState: String,
) {
    /**
     * Parses the currentTransportState string into the transport state enum, defaulting to STOPPED.
     */
    fun parseTransportState(): com.valmeria.casting.dlna.service.TransportState {
        // Case is ignored because the string is uppercased first, so "playing" maps to PLAYING; an
        // empty or unlisted value also ends up as STOPPED.
        return when (currentTransportState.uppercase()) {
            "PLAYING" -> com.valmeria.casting.dlna.service.TransportState.PLAYING
            "PAUSED_PLAYBACK" -> com.valmeria.casting.dlna.service.TransportState.PAUSED_PLAYBACK
            "STOPPED" -> com.valmeria.casting.dlna.service.TransportState.STOPPED
            "NO_MEDIA_PRESENT" -> com.valmeria.casting.dlna.service.TransportState.NO_MEDIA_PRESENT
            "TRANSITIONING" -> com.valmeria.casting.dlna.service.TransportState.TRANSITIONING
            "RECORDING" -> com.valmeria.casting.dlna.service.TransportState.RECORDING
            "PAUSED_RECORDING" -> com.valmeria.casting.dlna.service.TransportState.PAUSED_RECORDING
            else -> com.valmeria.casting.dlna.service.TransportState.STOPPED
        }
    }
}
