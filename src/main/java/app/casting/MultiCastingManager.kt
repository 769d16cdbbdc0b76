/*
 * Sends every casting command to one child manager per enabled casting type and merges what they
 * report into flows for overall state, device list and current player. initialize must run before
 * any other command, because it sets the child map that the commands read without a check; a call
 * made before it throws on the lateinit property. Outside code uses the internal device and
 * session flows and updateDeviceState to pass device and session changes into the public flows.
 */
package app.casting

import android.content.Context
import app.casting.playback.DlnaCastingSession
import app.chromecast.ChromecastProvider
import app.listener.CastingDeviceListener
import casting.CastingConfig
import com.valmeria.casting.main.CastingState
import com.valmeria.casting.main.CastingType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MultiCastingManager(private val appContext: Context) : CastingManager {

    /**
     * Overall casting state: initialize resets it to IDLE, and updateDeviceState rewrites it.
     */
    private val mutableState = MutableStateFlow<CastingState>(CastingState.IDLE)
    override val state: StateFlow<CastingState> = mutableState.asStateFlow()

    /**
     * The device list is always replaced as a whole, never changed in place; initialize empties
     * it.
     */
    internal val mutableDevices = MutableStateFlow<List<CastingDevice>>(emptyList())
    override val devices: StateFlow<List<CastingDevice>> = mutableDevices.asStateFlow()

    /**
     * The current player; release releases it and sets it back to null.
     */
    internal val mutableSession = MutableStateFlow<CastingPlayer?>(null)
    override val session: StateFlow<CastingPlayer?> = mutableSession.asStateFlow()

    override val player: CastingPlayer?
        get() = mutableSession.value

    /**
     * Keyed by CastingType name in a LinkedHashMap, so every command reaches the DLNA child before
     * the Chromecast child.
     */
    private lateinit var currentCastingManagers: MutableMap<String, CastingManager>

    /**
     * Starts a child manager for each casting type: DLNA keeps only the renderers whose name
     * matches one of dlnaFilters, Chromecast looks for receivers of chromecastAppId. A later call
     * keeps the children of an earlier one while they still have a player, as after a rotation;
     * once released they are built again, with an empty device list.
     */
    fun initialize(castingTypes: Set<CastingType>, chromecastAppId: String, dlnaFilters: List<String>) {
        // While any child still has a player, this returns early, so the device list, state and
        // config stay as they were.
        if (::currentCastingManagers.isInitialized && currentCastingManagers.values.any { it.player != null }) {
            return
        }
        // Set before the children are built, so it is already in place when ChromecastProvider is
        // constructed.
        CastingConfig.chromecastAppId = chromecastAppId
        mutableDevices.value = emptyList()
        mutableState.value = CastingState.IDLE
        // All children share this one listener.
        val listener = CastingDeviceListener(this)
        val managers = LinkedHashMap<String, CastingManager>()
        if (CastingType.DLNA in castingTypes) {
            managers[CastingType.DLNA.name] = DlnaCastingSession(appContext, listener, dlnaFilters)
        }
        if (CastingType.CHROMECAST in castingTypes) {
            managers[CastingType.CHROMECAST.name] = ChromecastProvider(appContext, listener)
        }
        currentCastingManagers = managers
    }

    /**
     * Every non-idle device is disconnected except a DLNA device with this id, then each child
     * runs its own disconnectExcept. Example: if deviceId names a connected Chromecast device, it
     * is still disconnected here, because only a DLNA match is kept.
     */
    override fun disconnectExcept(deviceId: String) {
        mutableDevices.value
            .filter { it.castingState != CastingState.IDLE }
            .forEach { if (it.type != CastingType.DLNA || it.id != deviceId) disconnect(it.id) }

        currentCastingManagers.forEach {
            it.value.disconnectExcept(deviceId)
        }
    }

    override fun pause() {
        currentCastingManagers.forEach { it.value.pause() }
    }

    override fun resume() {
        currentCastingManagers.forEach { it.value.resume() }
    }

    /**
     * The id goes to every child, not only to the child that owns the device.
     */
    override fun disconnect(deviceId: String) {
        currentCastingManagers.forEach { it.value.disconnect(deviceId) }
    }

    /** The device connected now, if any. */
    fun getConnectedDevice(): CastingDevice? = mutableDevices.value.firstOrNull { it.castingState == CastingState.CONNECTED }

    override fun startDiscovery() {
        currentCastingManagers.forEach { it.value.startDiscovery() }
    }

    override fun stopDiscovery() {
        currentCastingManagers.forEach { it.value.stopDiscovery() }
    }

    override fun release() {
        // Children are released before the session player, and the session is then set to null, so
        // player reads null.
        currentCastingManagers.forEach { it.value.release() }
        mutableSession.value?.release()
        mutableSession.value = null
    }

    /**
     * An unknown id leaves the list unchanged but still sets the overall state. Example: A is
     * CONNECTED and B is CONNECTING; B turns IDLE, so the state stays CONNECTED. If B instead
     * reports CONNECTING, that value is used as it is.
     */
    internal fun updateDeviceState(deviceId: String, state: CastingState) {
        mutableDevices.value = mutableDevices.value.map {
            // A new instance is built instead of setting the var, so the new list is unequal to
            // the old one and the StateFlow emits it.
            if (it.id == deviceId) CastingDevice(it.id, it.name, it.type, state)
            else it
        }

        // An idle device leaves the overall state at the strongest state still held by another device
        val currentState =
            if (state == CastingState.IDLE) {
                if (mutableDevices.value.any { it.castingState == CastingState.CONNECTED }) {
                    CastingState.CONNECTED
                } else if (mutableDevices.value.any { it.castingState == CastingState.CONNECTING }) {
                    CastingState.CONNECTING
                } else {
                    state
                }
            } else {
                state
            }
        mutableState.value = currentState
    }
}
