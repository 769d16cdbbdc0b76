/*
 * Sends play to the renderer and reports the result, or any exception, on the main thread. Before
 * that, it applies any pending seekTarget, converting milliseconds to whole seconds.
 */
package app.casting.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upnp.UPnPService

internal fun DlnaCastingPlayer.expireCacheCoroutine(service: UPnPService) = scope.launch {
        val controlUrl = service.controlURL
        try {
            // Long division truncates, so a target of 90500 ms seeks to 90 s.
            seekTarget?.let { targetMs ->
                if (client.seek(controlUrl, targetMs / 1000)) {
                    // The pending target is cleared only when the seek succeeds, so a failed seek
                    // leaves it set.
                    seekTarget = null
                    position = targetMs
                }
            }
            val result = client.play(controlUrl, "1")
            withContext(Dispatchers.Main) { startPlaybackResult(result, service) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { startPlaybackError(e) }
        }
    }
