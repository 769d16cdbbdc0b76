/*
 * Mirrors the saved parental-controls flag from the app's data store into state flows. A collector
 * on the IO scope, started at construction, updates the enabled flag, the unlocked state and a
 * warning event whenever the saved value changes. toggle only writes the data store and informs
 * the companion host, so the flows change once the write comes back through the collector. Several
 * properties expose these same flows under other names.
 */
package app.core

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.related.DataStoreManager
import com.valmeria.companion.CompanionManager
import com.valmeria.companion.model.HostConfig
import featureusage.AnalyticsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds whether parental controls are on, as saved in the app's data store. While they are on,
 * explicit content is filtered out, so the screens reload their content when the state changes
 * and the song queue is cleared when they are switched on.
 */
class ParentalControlsManager(
    val analyticsHolder: AnalyticsHolder,
    val companionManager: CompanionManager,
    val dataStoreManager: DataStoreManager,
) {
    companion object {
        /**
         * When the key is absent, as on a fresh install, it reads as false.
         */
        private val enabledKey = booleanPreferencesKey("parentalControlsEnabled")
    }

    /** The parental state the screens observe: unlocked while parental controls are off. */
    data class State(val isUnlocked: Boolean)

    /** The saved settings; [enabled] is the saved flag. */
    class Settings(val enabled: StateFlow<Boolean>)

    /**
     * The collector and toggle's writes both run on this IO scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val _enabled = MutableStateFlow(false)

    /** False until the saved flag has been read. */
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    val settings = Settings(enabled)

    /** The saved flag, as the settings screen collects it. */
    val enabledFlow: StateFlow<Boolean>
        get() = enabled

    /**
     * Starts unlocked to match the false initial value of enabled, so the two agree before the
     * first read.
     */
    private val _stateFlow = MutableStateFlow(State(isUnlocked = true))
    val stateFlow: StateFlow<State> = _stateFlow.asStateFlow()

    val state: StateFlow<State>
        get() = stateFlow

    /**
     * The one buffered slot lets emit return without waiting for slow subscribers; with no
     * subscriber at all, the event is dropped.
     */
    private val _warning = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits each time parental controls go from off to on. */
    val warning: SharedFlow<Unit> = _warning.asSharedFlow()

    init {
        scope.launch {
            dataStoreManager.getDataStore(dataStoreManager.context).data.collect { prefs ->
                val on = prefs[enabledKey] ?: false
                // Only changes pass. A saved false on the first read changes nothing, while a
                // saved true also raises the warning once at start-up.
                if (on != _enabled.value) {
                    _enabled.value = on
                    _stateFlow.value = State(isUnlocked = !on)
                    if (on) {
                        // The warning is emitted after the state is set, so a listener already
                        // sees the locked state.
                        _warning.emit(Unit)
                    }
                }
            }
        }
    }

    /**
     * Saves the flag (the collector above then applies it: the screens reload, and switching on
     * clears the queue) and tells the companion remote.
     */
    fun toggle(enabled: Boolean) {
        scope.launch {
            // The write is asynchronous, and enabled and state change only when the collector
            // above sees the new value.
            dataStoreManager.getDataStore(dataStoreManager.context).edit { it[enabledKey] = enabled }
        }
        // The companion is told at once, before the write has finished, whatever the write's
        // outcome.
        companionManager.updateHostConfig(HostConfig(isParentalControlActive = enabled))
    }
}
