/*
 * Mutates the MultiCastingManager's mutableDevices and mutableSession directly. Each callback
 * assigns a whole new list or session value rather than editing in place. Added and removed simply
 * forward to found and lost.
 */
package app.listener

import app.casting.CastingDevice
import app.casting.CastingPlayer
import app.casting.MultiCastingManager
import com.valmeria.casting.main.CastingState

/**
 * Carries what the child casting managers find (devices coming and going, a device connected or
 * disconnected) into the MultiCastingManager that owns them: its device list, its overall state
 * and its shared session.
 */
class CastingDeviceListener(val castingManager: MultiCastingManager) {

    /** A device reported again replaces the entry with its id and keeps that entry's state. */
    fun onDeviceFound(device: CastingDevice) {
        val devices = castingManager.mutableDevices
        // The lookup is by id only: the name and type from the new report win, while castingState
        // comes from the known entry.
        val known = devices.value.firstOrNull { it.id == device.id }
        // Both branches build a new list. A new device is appended in discovery order: [A, B] plus
        // C gives [A, B, C]. If an id appears more than once, map rewrites every entry with that
        // id.
        devices.value = if (known == null) {
            devices.value + device
        } else {
            devices.value.map {
                if (it.id == device.id) CastingDevice(device.id, device.name, device.type, known.castingState) else it
            }
        }
    }

    fun onDeviceAdded(device: CastingDevice) {
        onDeviceFound(device)
    }

    /** The device is set idle first, so the overall state no longer counts it, then dropped. */
    fun onDeviceLost(deviceId: String) {
        castingManager.updateDeviceState(deviceId, CastingState.IDLE)
        // Filtering an unknown id leaves the list as it was.
        castingManager.mutableDevices.value = castingManager.mutableDevices.value.filter { it.id != deviceId }
    }

    fun onDeviceRemoved(deviceId: String) {
        onDeviceLost(deviceId)
    }

    /** The device's player becomes the shared session. */
    fun onDeviceConnected(deviceId: String, player: CastingPlayer) {
        // A newly connected device takes over the session even when another player holds it. The
        // earlier device's state is not changed here.
        castingManager.mutableSession.value = player
        castingManager.updateDeviceState(deviceId, CastingState.CONNECTED)
    }

    /** The shared session is cleared only when it is this device's player. */
    fun onDeviceDisconnected(deviceId: String, player: CastingPlayer) {
        // Identity comparison. A disconnect from a device whose player was already replaced leaves
        // the newer session in place.
        if (castingManager.mutableSession.value === player) {
            castingManager.mutableSession.value = null
        }
        // The device goes idle whether or not the session was cleared.
        castingManager.updateDeviceState(deviceId, CastingState.IDLE)
    }
}
