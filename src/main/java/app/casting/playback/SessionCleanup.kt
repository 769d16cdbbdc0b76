/*
 * Unsubscribes from the device, then resets the player to idle on the main dispatcher. A failed
 * unsubscribe is swallowed, so the reset still runs.
 */
package app.casting.playback

import upnp.UPnPService

suspend fun SessionCleanup(service: app.casting.playback.DlnaCastingPlayer, device: UPnPService) {
    try {
        service.client.unsubscribe(device.controlURL)
    } catch (e: Exception) {
        // Ignore
    }
    
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        app.casting.playback.ResetToIdleState(service)
    }
}
