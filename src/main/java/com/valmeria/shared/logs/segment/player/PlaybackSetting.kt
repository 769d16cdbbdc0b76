/*
 * Lists the player settings, from background and full screen to gaming mode.
 */
package com.valmeria.shared.logs.segment.player

enum class PlaybackSetting {
    VIDEO_PLAYER_BACKGROUND,
    FULL_SCREEN,
    REPEAT_MODE,
    LEAD_VOCALS,
    AR_FILTER,
    CAST_PLATFORM,
    GAMING_MODE
}
