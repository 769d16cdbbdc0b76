/*
 * Pushes a lobby id into the companion session and into shared analytics properties.
 */
package app.companion

import analytics.SegmentContext
import com.valmeria.companion.CompanionManager

object LobbyIdHolder {
  fun setLobbyId(value: String) {
    CompanionManager.updateSessionId(value)
    SegmentContext.properties.put("lobby_id", value)
  }
}
