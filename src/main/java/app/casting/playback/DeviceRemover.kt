package app.casting.playback

import upnp.UPnPDevice

class DeviceRemover(
    private val manager: DlnaCastingSession,
    private val device: UPnPDevice,
) {

    fun invoke() {
        val uuid = device.uuid
        val ssdpRemovals = manager.ssdpClient.sourceIndex
        // An id already listed here is only taken off the list; the device stays known
        if (uuid in ssdpRemovals) {
            ssdpRemovals.remove(uuid)
            return
        }
        // Remove from the map before notifying the listener, and disconnect only when the removed
        // id is the connected one.
        manager.devicesById.remove(uuid)
        manager.castingDeviceListener.onDeviceRemoved(uuid)
        if (manager.connectedDevice?.uuid == uuid) {
            manager.disconnectDevice()
        }
    }
}
