/*
 * Applies one device change to a session when dispatched with an event: type 0 removes, 1 adds and
 * any other value updates. Removal and update act only on devices already in the session's
 * devicesById map. Addition accepts only media renderers that pass the session's authorized
 * filter. It stores the device, starts a connection and reports it to the listener.
 */
package upnp

import app.casting.CastingDevice
import app.casting.playback.DeviceConnector
import app.casting.playback.DeviceEvent
import com.valmeria.casting.main.CastingType
import kotlinx.coroutines.launch

class DeviceAction(private val device: UPnPDevice, private val type: Int) : (DeviceEvent) -> Unit {

    override fun invoke(event: DeviceEvent) {
        when (type) {
            // Device removed
            0 -> {
                val session = event.session

                // Devices that the filter or type check skipped were never stored, so their
                // removal sends no listener call.
                if (session.devicesById.containsKey(device.uuid)) {
                    session.devicesById.remove(device.uuid)
                    val uuid = device.uuid
                    session.castingDeviceListener.onDeviceRemoved(uuid)

                    // The device leaves the map and is reported first, and then the session drops
                    // it only if it is the one in use.
                    if (session.connectedDevice?.uuid == device.uuid) {
                        session.disconnectDevice()
                    }
                }
            }
            // Device added
            1 -> {

                val session = event.session
                if (session.matchesAuthorizedFilter(device) && device.deviceType.equals("MediaRenderer", true)) {
                    session.devicesById[device.uuid] = device
                    val foundDevice = CastingDevice(device.uuid, device.friendlyName, CastingType.DLNA)

                    // The connection runs in the DLNA scope, so invoke does not wait for connect
                    // before the listener hears of the device.
                    session.dlnaScope.launch { DeviceConnector(session, foundDevice, device).connect() }
                    session.castingDeviceListener.onDeviceAdded(foundDevice)
                }
            }

            // Device updated
            else -> {
                val session = event.session
                // An update for a device the session never accepted is ignored, so updates cannot
                // bypass the add-time filter.
                if (session.devicesById.containsKey(device.uuid)) {
                    session.devicesById[device.uuid] = device
                    session.castingDeviceListener.onDeviceAdded(CastingDevice(device.uuid, device.friendlyName, CastingType.DLNA))
                }
            }
        }
    }
}
