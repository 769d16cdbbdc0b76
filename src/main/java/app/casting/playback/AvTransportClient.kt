/*
 * Wrapper over SoapClient for one renderer's AVTransport service. Each method names a SOAP action,
 * adds InstanceID 0 and the action's arguments, and reads only the values it needs from a
 * SoapSuccess. Below the class, transport state strings are mapped to CastingPlayerState,
 * including the finished-song rule used when polling.
 */
package app.casting.playback

import app.dlna.SoapClient
import app.dlna.SoapSuccess
import app.dlna.TransportInfo
import com.valmeria.casting.dlna.service.TransportState
import com.valmeria.casting.main.CastingPlayerState

/**
 * The AVTransport actions of a DLNA renderer (instance 0), sent through SoapClient. Times go to and
 * from the renderer as H:MM:SS and are given here in milliseconds; an action that fails answers
 * false, or an empty state, position or duration.
 */
internal class AvTransportClient(private val soapClient: SoapClient) {

    suspend fun setAvTransportUri(controlUrl: String, uri: String, metadata: String): Boolean =
        send(controlUrl, "SetAVTransportURI", "CurrentURI" to uri, "CurrentURIMetaData" to metadata) != null

    /**
     * Speed 1 asks the renderer to play at normal speed.
     */
    suspend fun play(controlUrl: String): Boolean = send(controlUrl, "Play", "Speed" to "1") != null

    suspend fun pause(controlUrl: String): Boolean = send(controlUrl, "Pause") != null

    suspend fun stop(controlUrl: String): Boolean = send(controlUrl, "Stop") != null

    /**
     * REL_TIME seeks within the current track. For example, 125500 ms is sent as 0:02:05, so the
     * half second is dropped.
     */
    suspend fun seek(controlUrl: String, positionMs: Long): Boolean =
        send(controlUrl, "Seek", "Unit" to "REL_TIME", "Target" to formatTime(positionMs)) != null

    suspend fun getTransportInfo(controlUrl: String): TransportInfo =
        TransportInfo(send(controlUrl, "GetTransportInfo")?.get("CurrentTransportState") ?: "")

    suspend fun getMediaInfo(controlUrl: String): DlnaMediaInfo =
        DlnaMediaInfo(parseTime(send(controlUrl, "GetMediaInfo")?.get("MediaDuration")))

    suspend fun getPositionInfo(controlUrl: String): DlnaPositionInfo =
        DlnaPositionInfo(parseTime(send(controlUrl, "GetPositionInfo")?.get("RelTime")))

    // The values of a successful action, or null for a SOAP fault or a network error.
    private suspend fun send(controlUrl: String, action: String, vararg args: Pair<String, String>): Map<String, String>? {
        // InstanceID always goes first, followed by the arguments in call order.
        val result = soapClient.sendAction(controlUrl, action, linkedMapOf("InstanceID" to "0", *args))
        return (result as? SoapSuccess)?.values
    }

    private fun formatTime(ms: Long): String {
        // Negative times are sent as 0, and hours are not capped. For example, 3725000 ms gives
        // 1:02:05.
        val seconds = ms.coerceAtLeast(0L) / 1000
        return "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    // H+:MM:SS with optional fractions; NOT_IMPLEMENTED or anything unreadable gives 0.
    private fun parseTime(time: String?): Long {
        // For example, "0:03:20.5" gives 180000 + 20500 = 200500 ms, while "3:20" has only two
        // parts and gives 0.
        val parts = time?.split(":") ?: return 0L
        if (parts.size != 3) return 0L
        val hours = parts[0].toLongOrNull() ?: return 0L
        val minutes = parts[1].toLongOrNull() ?: return 0L
        val seconds = parts[2].toDoubleOrNull() ?: return 0L
        return (hours * 3600 + minutes * 60) * 1000 + (seconds * 1000).toLong()
    }
}

/** GetMediaInfo's media duration, in milliseconds. */
internal class DlnaMediaInfo(val duration: Long)

/** GetPositionInfo's position in the current track, in milliseconds. */
internal class DlnaPositionInfo(val position: Long)

/** The renderer's transport state as a player state; a stopped renderer, or one without media, is idle. */
internal val TransportInfo.state: CastingPlayerState
    get() = when (parseTransportState()) {
        // The when has no else, so every TransportState value has to appear in one of these
        // branches.
        TransportState.PLAYING, TransportState.RECORDING -> CastingPlayerState.PLAYING
        TransportState.PAUSED_PLAYBACK, TransportState.PAUSED_RECORDING -> CastingPlayerState.PAUSED
        TransportState.TRANSITIONING -> CastingPlayerState.BUFFERING
        TransportState.STOPPED, TransportState.NO_MEDIA_PRESENT -> CastingPlayerState.IDLE
    }

/**
 * The state a poll reports, with the rule of UpdateStateFromTransport: a renderer that stops right
 * after playing has finished the song when it stopped near the end (95% of a known duration, e.g.
 * 190000 of 200000) or its position fell back to 0; any other stop is idle.
 */
internal fun TransportInfo.stateAfter(previous: CastingPlayerState, previousPosition: Long, position: Long, duration: Long): CastingPlayerState {
    if (parseTransportState() != TransportState.STOPPED || previous != CastingPlayerState.PLAYING) return state
    // With duration 200000, position 189999 is not near the end but 190000 is. A duration of 0
    // means unknown and never counts as near the end.
    val nearEnd = duration > 0 && position >= duration * 0.95
    // The position must have been above 0 before the stop, so a renderer that never advanced past
    // 0 does not count as finished this way.
    val backAtZero = previousPosition > 0 && position == 0L
    return if (nearEnd || backAtZero) CastingPlayerState.FINISHED else state
}
