/*
 * Lists the casting player's playback states, from idle and buffering through playing to finished.
 */
package com.valmeria.casting.main

enum class CastingPlayerState {
    UNKNOWN,
    IDLE,
    PLAYING,
    PAUSED,
    BUFFERING,
    FINISHED
}
