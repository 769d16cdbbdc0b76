/*
 * Implementers receive each new player state and any error text the player reports.
 */
package listener

import com.valmeria.casting.main.CastingPlayerState

/**
 * Hears what a casting player reports: a change of its playback state, or an error message.
 */
interface CastingDeviceListener {
    fun onStateChanged(state: CastingPlayerState)

    fun onError(message: String)
}
