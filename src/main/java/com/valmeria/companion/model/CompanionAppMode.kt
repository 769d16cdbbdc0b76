/*
 * Lists the three companion app modes, ranging from FULL to SONG_QUEUE_ONLY.
 */
package com.valmeria.companion.model

enum class CompanionAppMode {
    FULL,
    SONG_QUEUE_MANAGER,
    SONG_QUEUE_ONLY
}
