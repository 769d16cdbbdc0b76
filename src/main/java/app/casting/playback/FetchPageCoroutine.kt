/*
 * Loads mediaInfo onto the renderer. If the renderer already holds the same URI, control goes to
 * fetchAndLoad. Otherwise it resets duration and seekTarget and sets the transport URI with built
 * metadata. It then continues with launchCoroutine on success or listHeaderItems on failure, and
 * sends exceptions to reportFetchError.
 */
package app.casting.playback

import app.casting.CastingMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import upnp.UPnPService

internal suspend fun DlnaCastingPlayer.fetchPageCoroutine(service: UPnPService, mediaInfo: CastingMediaInfo) {
    try {
        val currentMedia = client.getMediaInfo(service.controlURL)
        // An autoplay request from position 0 forces a full reload even when the URI already
        // matches.
        if (currentMedia?.currentURI == mediaInfo.url && !(mediaInfo.autoPlay && mediaInfo.position == 0L)) {
            fetchAndLoad(mediaInfo, service)
            return
        }
        // Prepare for new media
        this.mediaInfo = mediaInfo
        duration = 0L
        seekTarget = null
        val metaData = buildMetadata(mediaInfo)
        val result = client.setAvTransportUri(service.controlURL, mediaInfo.url, metaData)

        if (result) {
            withContext(Dispatchers.Main) { launchCoroutine(service, mediaInfo) }
        } else {
            withContext(Dispatchers.Main) { listHeaderItems() }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportFetchError(e) }
    }
}
