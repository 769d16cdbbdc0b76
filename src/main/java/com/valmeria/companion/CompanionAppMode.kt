/*
 * Two companion app modes: full, or song queue manager only.
 */
package com.valmeria.companion

enum class CompanionAppMode {
    FULL, SONG_QUEUE_MANAGER
}
