/*
 * Copies the reported position and duration into the player, multiplied by 1000, and maps the
 * transport state to a player state. Reaching PLAYING also starts the player's timer. Each null
 * input skips only its own section. The request is always stored as a new CastingMediaInfo whose
 * position is the player's current position, which stays at its previous value when mediaInfo is
 * null.
 */
package app.casting.playback

import app.casting.CastingMediaInfo
import com.valmeria.casting.main.CastingPlayerState

suspend fun ApplyMediaInfo(
    mediaInfo: app.dlna.PositionInfo?,
    transportInfo: app.dlna.TransportInfo?,
    service: app.casting.playback.DlnaCastingPlayer,
    request: CastingMediaInfo
) {
    // Update position/duration
    mediaInfo?.let {
        // A reported position of 12 is stored as 12000.
        service.position = it.position * 1000L
        service.duration = it.duration * 1000L
    }

    // Update playback state
    transportInfo?.let {
        // Only PLAYING and PAUSED_PLAYBACK get their own states; every other transport state
        // becomes IDLE.
        val playerState = when (it.parseTransportState()) {
            com.valmeria.casting.dlna.service.TransportInfo.TransportState.PLAYING -> {
                app.casting.playback.DlnaCastingPlayer.startTimer(service)
                CastingPlayerState.PLAYING
            }

            com.valmeria.casting.dlna.service.TransportInfo.TransportState.PAUSED_PLAYBACK -> CastingPlayerState.PAUSED
            else -> CastingPlayerState.IDLE
        }
        service.updateState(playerState)
    }

    // Store current media info
    service.mediaInfo = CastingMediaInfo(
        url = request.url,
        mimeType = request.mimeType,
        title = request.title,
        description = request.description,
        autoPlay = request.autoPlay,
        position = service.position
    )
}
