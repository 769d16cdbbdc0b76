/*
 * Shared contract for casting managers. Default members give a manager that has no discovery or
 * device list of its own a working behaviour, so an implementation overrides only what it owns.
 * pause and resume go to player when there is one, and startDiscovery and stopDiscovery map onto
 * the router callbacks.
 */
package app.casting

import com.valmeria.casting.main.CastingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A source of casting devices and their player: MultiCastingManager, which fans out to one child
 * manager per casting type (DLNA, Chromecast). A child that keeps no flows of its own reports a
 * snapshot of its player, and leaves the device list and the overall state to the
 * MultiCastingManager it reports to.
 */
interface CastingManager {
    /**
     * Each default getter returns a flow holding a fixed value: IDLE for state, an empty list for
     * devices, and player as it is at the moment of reading for session.
     */
    val state: StateFlow<CastingState>
        get() = MutableStateFlow(CastingState.IDLE)

    val devices: StateFlow<List<CastingDevice>>
        get() = MutableStateFlow(emptyList())

    val session: StateFlow<CastingPlayer?>
        get() = MutableStateFlow(player)

    val player: CastingPlayer?

    /**
     * Connects deviceId, when it is one of this manager's, and disconnects the others. A manager
     * with no devices of its own has nothing to do.
     */
    fun disconnectExcept(deviceId: String) {}

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.resume()
    }

    /** Each manager overrides one of disconnect and disconnectDevice. */
    fun disconnect(deviceId: String) {
        disconnectDevice(deviceId)
    }

    fun disconnectDevice(deviceId: String) {
        disconnect(deviceId)
    }

    fun release()

    /** Drops deviceId from the devices this manager reports. */
    fun removeDevice(deviceId: String) {}

    /** Starts looking for devices; a manager without discovery of its own has nothing to start. */
    fun addRouterCallback() {}

    fun removeRouterCallback() {}

    /** The cast button's search for devices (the device list shows); each manager starts its own. */
    fun startDiscovery() {
        // A manager that overrides only addRouterCallback and removeRouterCallback gets
        // startDiscovery and stopDiscovery without further code.
        addRouterCallback()
    }

    fun stopDiscovery() {
        removeRouterCallback()
    }
}
