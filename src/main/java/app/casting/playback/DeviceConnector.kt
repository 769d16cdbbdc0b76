/*
 * Saves the chosen device's config and UPnP details through DeviceStorage; connect does nothing
 * else.
 */
package app.casting.playback

import app.casting.CastingDevice
import upnp.UPnPDevice

class DeviceConnector(
    private val manager: DlnaCastingSession,
    private val config: CastingDevice,
    private val device: UPnPDevice,
) {

    suspend fun connect() {
        DeviceStorage.saveDevice(manager.context, config, device)
    }
}
