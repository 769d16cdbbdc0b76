/*
 * Passes the stored cached devices and the ids already discovered to the SSDP client's
 * filterAndBatch, checking each MAC with the session's authorized filter; any exception is logged
 * and swallowed.
 */
package app.casting.playback

import kotlinx.coroutines.flow.first
import timber.log.Timber

class CachedDeviceProber(
    private val manager: DlnaCastingSession,
) {

    suspend fun probe() {
        try {
            val cached = DeviceStorage.getCachedDevices(manager.context).first()
            // toSet takes a copy, so later changes to the map don't change the set passed in.
            val discoveredUuids = manager.devicesById.keys.toSet()
            manager.ssdpClient.filterAndBatch(
                devices = cached,
                existingUuids = discoveredUuids,
                filter = { mac -> manager.matchesAuthorizedFilter(mac) },
            )
        } catch (e: Exception) {
            val forest = Timber.a
            forest.f("DlnaManager")
            forest.c("Error probing cached devices: ${e.message}")
        }
    }
}
