/*
 * Reconnects to the last saved device: it reads the stored id, marks the session as reconnecting,
 * starts a search, then polls once per second; if the id never shows up, it undoes all three.
 */
package app.casting.playback

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class CacheLoader(
    private val manager: DlnaCastingSession,
) {

    suspend fun load() {
        val pref = DeviceStorage.getLastDeviceId(manager.context).first()
        if (pref.length <= 0) return

        manager.reconnecting = true
        manager.startSearch()

        // Wait up to 20 seconds for the last device to show up again
        repeat(20) {
            delay(1000L)
            if (manager.devicesById.containsKey(pref)) {
                manager.connectDevice(pref)
                return
            }
        }

        // This runs only after all 20 one-second polls miss, about 20 seconds in.
        manager.reconnecting = false
        DeviceStorage.clearLastDevice(manager.context)
        manager.stopSearch()
    }
}
