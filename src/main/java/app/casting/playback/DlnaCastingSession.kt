/*
 * Links UPnP discovery to the casting contract. UPnPManager runs SSDP searches on dlnaScope and
 * reports them as actions on a DeviceEvent, devicesById holds the renderers found, and
 * connectDevice and disconnectDevice move the single DlnaCastingPlayer between them while telling
 * castingDeviceListener. The connected id is saved on connect and cleared only by
 * forgetConnectedDevice; CacheLoader uses it at start. After release the player is null and the
 * scope is cancelled, so later calls find no player and launch nothing that runs.
 */
package app.casting.playback

import android.content.Context
import app.casting.CastingManager
import app.casting.CastingPlayer
import app.listener.CastingDeviceListener
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import manager.UPnPManager
import upnp.DeviceDiscoveryHandler
import upnp.UPnPDevice

/**
 * The DLNA casting manager: finds MediaRenderer devices on the local network through SSDP, keeps
 * those whose name passes the authorised filters, and plays on the connected one through a
 * DlnaCastingPlayer. Devices and the connection change on the main thread. At start it only looks
 * again for the renderer connected last time, when there is one (CacheLoader); a full search runs
 * between addRouterCallback and removeRouterCallback.
 */
class DlnaCastingSession(
    val context: Context,
    val castingDeviceListener: CastingDeviceListener,
    private val authorizedFilters: List<String>,
) : CastingManager {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Work runs on IO unless
     * it switches dispatcher, as the init block does to Main.
     */
    val dlnaScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A LinkedHashMap keeps the ids in the order they were added.
     */
    val devicesById = LinkedHashMap<String, UPnPDevice>()

    var connectedDevice: UPnPDevice? = null
        private set

    /** True while CacheLoader waits for the last renderer to show up again. */
    var reconnecting = false

    private var dlnaPlayer: DlnaCastingPlayer? = DlnaCastingPlayer(dlnaScope, OkHttpClient())

    /**
     * Each action from UPnPManager runs on a new DeviceEvent for this session.
     */
    private val upnpManager = UPnPManager(dlnaScope) { action -> action(DeviceEvent(this)) }

    private val discoveryHandler = DeviceDiscoveryHandler(upnpManager)

    init {
        dlnaScope.launch(Dispatchers.Main) { CacheLoader(this@DlnaCastingSession).load() }
    }

    override val player: CastingPlayer?
        get() = dlnaPlayer

    /** A renderer passes when its name, model or maker contains one of the filters; no filters let all pass. */
    fun matchesAuthorizedFilter(device: UPnPDevice): Boolean =
        authorizedFilters.isEmpty() || authorizedFilters.any { filter ->
            listOf(device.friendlyName, device.modelName, device.manufacturer).any { it.contains(filter, ignoreCase = true) }
        }

    fun startSearch() {
        upnpManager.search(discoveryHandler)
    }

    fun stopSearch() {
        upnpManager.stopSearch()
    }

    /** Connects a found renderer, after disconnecting another one, and remembers it for the next start. */
    fun connectDevice(deviceId: String) {
        val device = devicesById[deviceId] ?: return
        val player = dlnaPlayer ?: return
        // Connecting the device that is already connected skips the disconnect, so its player is
        // set again without being stopped first.
        if (connectedDevice != null && connectedDevice?.uuid != deviceId) {
            disconnectDevice()
        }
        connectedDevice = device
        player.setDevice(device, true)
        castingDeviceListener.onDeviceConnected(deviceId, player)
        // The id is saved in a coroutine launched after the listener has been told, so storage
        // does not delay the connection.
        dlnaScope.launch { SetLastDeviceIdSuspend(context, deviceId)() }
    }

    /** Stops the connected renderer and lets it go; it stays the one to look for at the next start. */
    fun disconnectDevice() {
        val device = connectedDevice ?: return
        // connectedDevice is cleared before the player check, so the device counts as disconnected
        // even after release has dropped the player.
        connectedDevice = null
        val player = dlnaPlayer ?: return
        player.stop()
        player.setDevice(null, false)
        castingDeviceListener.onDeviceDisconnected(device.uuid, player)
    }

    override fun disconnectExcept(deviceId: String) {
        // A known id connects that renderer unless it is already the connected one. An id this
        // session does not know drops the connected renderer and forgets it for the next start.
        if (devicesById.containsKey(deviceId)) {
            if (connectedDevice?.uuid != deviceId) connectDevice(deviceId)
        } else if (connectedDevice != null) {
            forgetConnectedDevice()
        }
    }

    override fun disconnect(deviceId: String) {
        // Any id other than the connected renderer's is ignored.
        if (connectedDevice?.uuid == deviceId) forgetConnectedDevice()
    }

    // A disconnect the user asked for: the renderer is not looked for at the next start.
    private fun forgetConnectedDevice() {
        disconnectDevice()
        dlnaScope.launch { DeviceStorage.clearLastDevice(context) }
    }

    override fun pause() {
        // Without a connected renderer, pause and resume do nothing even though the player exists.
        if (connectedDevice != null) dlnaPlayer?.pause()
    }

    override fun resume() {
        if (connectedDevice != null) dlnaPlayer?.resume()
    }

    override fun addRouterCallback() {
        startSearch()
    }

    override fun removeRouterCallback() {
        stopSearch()
    }

    override fun release() {
        // The search stops and the player resets before the scope is cancelled. Cancelling the
        // scope last also cancels any save or clear still pending.
        stopSearch()
        dlnaPlayer?.reset()
        dlnaPlayer = null
        connectedDevice = null
        dlnaScope.cancel()
    }
}
