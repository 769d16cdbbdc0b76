/*
 * Mutable player snapshot: nullable media id, state, play time in milliseconds, local time text,
 * and nullable playback mode.
 */
package com.valmeria.companion

data class PlayerInfo(
    var mediaId: String?,
    var playerState: PlayerState,
    var playTimeInMs: Long,
    var localTime: String,
    var playbackMode: PlaybackMode? = PlaybackMode.NORMAL
)
