/*
 * Three player states: stopped, playing and paused.
 */
package com.valmeria.karaoke.mobile.player

enum class PlayerStatus {
    STOPPED,
    PLAYING,
    PAUSED,
}
