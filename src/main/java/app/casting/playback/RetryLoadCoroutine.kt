/*
 * Launches a job that calls fetchMediaDetails, waits 100 ms, then runs castingPlayerController on
 * the main thread. Any exception triggers reportReloadError there instead.
 */
package app.casting.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upnp.UPnPService

internal fun DlnaCastingPlayer.retryLoadCoroutine(service: UPnPService) = scope.launch {
        try {
            fetchMediaDetails(service)
            delay(100)
            withContext(Dispatchers.Main) { castingPlayerController() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { reportReloadError() }
        }
    }
