/*
 * Queries position and transport info through the device's control URL, then passes both to
 * UpdateStateFromTransport on the main dispatcher.
 */
package app.casting.playback

import upnp.UPnPService

suspend fun FetchPlaybackInfo(service: app.casting.playback.DlnaCastingPlayer, device: UPnPService) {
    // An exception from either query skips the update entirely.
    try {
        val mediaInfo = service.client.getPositionInfo(device.controlURL)
        val transportInfo = service.client.getTransportInfo(device.controlURL)

        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            app.casting.playback.UpdateStateFromTransport(service, mediaInfo, transportInfo)
        }
        }
    catch (e: Exception) {
        // Ignore fetch errors
    }
}
