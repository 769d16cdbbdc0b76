package com.valmeria.companion.model

/**
 * Available playback modes.
 */
enum class PlaybackMode {
    /**
     * Playback modes; RECORDING and SCORING are separate from NORMAL playback.
     */
    NORMAL,
    RECORDING,
    SCORING
}
