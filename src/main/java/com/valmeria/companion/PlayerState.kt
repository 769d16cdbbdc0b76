/*
 * Four player states, including ERROR, carried by PlayerInfo.
 */
package com.valmeria.companion

enum class PlayerState {
    IDLE, PLAYING, PAUSED, ERROR
}
