/*
 * Asks the renderer through client.isPaused whether playback is paused, then hands the result, or
 * any thrown exception, to a main-thread handler.
 */
package app.casting.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import upnp.UPnPService

internal suspend fun DlnaCastingPlayer.checkCacheCoroutine(service: UPnPService) {
    try {
        val result = client.isPaused(service.controlURL)

        withContext(Dispatchers.Main) { pausePlaybackResult(result) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { pausePlaybackError(e) }
    }
}
