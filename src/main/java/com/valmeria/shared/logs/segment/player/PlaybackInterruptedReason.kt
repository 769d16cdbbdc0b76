/*
 * Lists why playback was interrupted; player error is the only case.
 */
package com.valmeria.shared.logs.segment.player

enum class PlaybackInterruptedReason {
    PLAYER_ERROR
}
