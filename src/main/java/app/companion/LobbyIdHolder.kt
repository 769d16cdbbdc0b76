package app.companion

import app.constants.Constants
import com.valmeria.companion.CompanionManager

object LobbyIdHolder {
  /**
   * Writes the same value to the companion session and the shared params, so both always agree.
   */
  fun setLobbyId(value: String) {
    CompanionManager._companionSessionId.value = value
    Constants.params.put("lobby_id", value)
  }
}
