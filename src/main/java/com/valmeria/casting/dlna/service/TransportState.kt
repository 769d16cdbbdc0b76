/*
 * Lists seven transport states, covering playback, pausing, recording and the case where no media
 * is present.
 */
package com.valmeria.casting.dlna.service

enum class TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    PAUSED_RECORDING,
    RECORDING,
    NO_MEDIA_PRESENT
}
