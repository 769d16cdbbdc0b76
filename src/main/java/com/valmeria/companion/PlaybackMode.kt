/*
 * Two playback modes, normal and recording, which PlayerInfo defaults to NORMAL.
 */
package com.valmeria.companion

enum class PlaybackMode {
    NORMAL, RECORDING
}
