/*
 * Holds a mutable snapshot of player status and timing; durations are in milliseconds, with
 * fade-in and closing defaulting to 500.
 */
package com.valmeria.companion.model

data class PlayerInfo(
    var mediaId: String?,
    var playerState: PlayerState,
    var playTimeInMs: Long,
    var localTime: String,
    var playbackMode: PlaybackMode? = PlaybackMode.NORMAL,
    var showCredits: Boolean = true,
    var creditsDurationMs: Long,
    var creditsFadeInDurationMs: Long = 500L,
    var closingDurationMs: Long = 500L
)
