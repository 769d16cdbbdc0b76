package com.valmeria.companion.model

/**
 * Information about the host player.
 *
 * @property hostStatus The current status of the host player.
 */
data class HostInfo(
    var hostStatus: HostStatus
)
