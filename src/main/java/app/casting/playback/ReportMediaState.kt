package app.casting.playback

import android.util.Log
import com.valmeria.casting.main.CastingPlayerState

suspend fun ReportMediaState(
    mediaInfo: app.dlna.PositionInfo?,
    transportInfo: app.dlna.TransportInfo?,
    mediaUrlInfo: app.dlna.MediaInfo2?,
    service: app.casting.playback.DlnaCastingPlayer
) {
    // Update position/duration
    mediaInfo?.let {
        // Seconds are turned into milliseconds, for example 42 becomes 42000. A null position info
        // leaves the old values unchanged.
        service.position = it.position * 1000L
        service.duration = it.duration * 1000L
    }

    // Update playback state
    transportInfo?.let {
        val playerState = when (it.parseTransportState()) {
            com.valmeria.casting.dlna.service.TransportInfo.TransportState.PLAYING -> {
                // Only PLAYING starts the timer, and unknown transport states become IDLE.
                app.casting.playback.DlnaCastingPlayer.startTimer(service)
                CastingPlayerState.PLAYING
            }

            com.valmeria.casting.dlna.service.TransportInfo.TransportState.PAUSED_PLAYBACK -> CastingPlayerState.PAUSED
            else -> CastingPlayerState.IDLE
        }
        service.updateState(playerState)
    }

    // Check if device has media loaded
    mediaUrlInfo?.let {
        // Device has a media URI but the app has no media info of its own
        if (service.mediaInfo == null && it.currentURI.isNotEmpty()) {
            Log.d("DlnaPlayer", "DlnaPlayer: Device has media loaded but app doesn't have media info. UI may be limited.")
        }
    }
}
