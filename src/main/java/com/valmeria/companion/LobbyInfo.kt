/*
 * Mutable lobby record with a nullable id, device and operator identifiers, and host settings.
 */
package com.valmeria.companion

data class LobbyInfo(
    var id: String?,
    var deviceId: String,
    var operatorId: Int,
    var hostConfig: HostConfig
)
