/*
 * Four player states, used as PlayerInfo's playerState: idle, playing, paused, error.
 */
package com.valmeria.companion.model

enum class PlayerState {
    IDLE,
    PLAYING,
    PAUSED,
    ERROR
}
