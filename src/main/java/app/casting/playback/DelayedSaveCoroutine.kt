/*
 * Launches a job that waits 500 ms and then starts a separate job seeking to positionMs.
 */
package app.casting.playback

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import upnp.UPnPService

internal fun DlnaCastingPlayer.delayedSaveCoroutine(positionMs: Long, service: UPnPService) = scope.launch {
        delay(500)
        scope.launch { savePageCoroutine(service.controlURL, positionMs) }
    }
