package com.valmeria.companion.model

/**
 * Information about a lobby.
 *
 * @property id Identifies the Lobby.
 * @property deviceId Identifies the host's device.
 * @property operatorId Identifies the Operator that owns the Lobby.
 * @property clientId Associates the Lobby with a particular client.
 * @property hostConfig The host player's configuration Information.
 */
data class LobbyInfo(
    var id: String?,
    var deviceId: String,
    var operatorId: Int,
    var clientId: String,
    var hostConfig: HostConfig
)
