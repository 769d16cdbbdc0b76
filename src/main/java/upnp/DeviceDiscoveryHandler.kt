/*
 * Turns discovery and loss signals into DeviceAction dispatches on the manager. Each discovery
 * launches a coroutine keyed by uuid. A later discovery of the same uuid cancels that coroutine.
 * The coroutine fetches the description, stores media renderers in manager.devices and dispatches
 * on the main dispatcher. A loss cancels any pending fetch and dispatches a removal only for
 * stored devices.
 */
package upnp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.UPnPManager
import java.net.InetAddress

/**
 * Handler for device discovery operations
 */
class DeviceDiscoveryHandler(val manager: UPnPManager) {
    
    /**
     * Handle device discovery event
     */
    fun onDeviceDiscovered(deviceLocation: String, deviceType: String, uuid: String, senderAddress: InetAddress) {
        val existingJob = manager.jobs[uuid]
        existingJob?.cancel()
        manager.jobs[uuid] = manager.scope.launch {
            try {
                // A null result or a thrown exception means nothing is stored and nothing is
                // dispatched.
                val device = manager.adapter.fetchUPnPDeviceDescription(deviceLocation, senderAddress)
                if (device != null && device.deviceType.equals("MediaRenderer", true)) {
                    val previousValue = manager.devices[uuid]
                    manager.devices[uuid] = device
                    // The dispatch runs on the main dispatcher, while the fetch and the map write
                    // run in the manager's scope.
                    withContext(Dispatchers.Main) {
                        // A device seen before is reported as updated, a new one as added
                        manager.dispatch(DeviceAction(device, if (previousValue == null) 1 else 2))
                    }
                }
            } catch (e: Exception) {
                // Failed lookups are ignored
            } finally {
                manager.jobs.remove(uuid)
            }
        }
    }
    
    /**
     * Handle device lost event
     */
    fun onDeviceLost(uuid: String) {
        manager.jobs[uuid]?.cancel()
        manager.jobs.remove(uuid)
        // The removed value is null for a uuid that was never stored, and then no removal is sent.
        val lostDevice = manager.devices.remove(uuid)
        if (lostDevice != null) {
            manager.dispatch(DeviceAction(lostDevice, 0))
        }
    }
}
