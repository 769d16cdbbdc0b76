/*
 * Probes each known device on the IO dispatcher and runs DeviceRemover on the Main dispatcher for
 * each one that fails. An exception for one device is logged, and the loop moves on to the next.
 */
package app.casting.playback

import devicesync.DeviceHealthProbe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeviceHealthChecker(
    private val manager: DlnaCastingSession,
) {

    suspend fun check() {
        // The values are copied to a list first because removals during the loop change
        // devicesById.
        val devicesToCheck = manager.devicesById.values.toList()
        for (device in devicesToCheck) {
            try {
                val isAlive = withContext(Dispatchers.IO) {
                    DeviceHealthProbe(device, manager.ssdpClient).invoke()
                }
                if (!isAlive) {
                    withContext(Dispatchers.Main) {
                        DeviceRemover(manager, device).invoke()
                    }
                }
            } catch (e: Exception) {
                val forest = Timber.a
                forest.f("DlnaManager")
                forest.c("Error checking device health for ${device.name}: ${e.message}")
            }
        }
    }
}
