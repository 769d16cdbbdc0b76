package com.valmeria.companion.model

/**
 * Represents the current status of the host player.
 */
enum class HostStatus {
    /**
     * The host player is connected.
     */
    CONNECTED,

    /**
     * The host player is paused.
     */
    PAUSED,

    /**
     * The host player is disconnected.
     */
    DISCONNECTED
}
