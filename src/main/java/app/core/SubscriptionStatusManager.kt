/*
 * Exposes subscription, serial number, device id and trial details as state flows, and keeps
 * device id and serial number overrides in the preferences data store. Construction reads current
 * values at once and can block, since getDeviceId may read the store with runBlocking and
 * getSerialNumber runs getprop. Two IO collectors copy the stored overrides into the companion
 * fields on each store emission, then recompute the flows, so DeviceIdentifier sees the overrides
 * too. trialText is computed only once, at construction.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.login.LoginManager
import app.login.TrialManager
import app.login.UserSession
import app.related.DataStoreManager
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SubscriptionStatusManager(
    appContext: Context,
    val deviceManager: DeviceIdentifier,
    loginManager: LoginManager,
    val userManager: UserSession,
    val trialManager: TrialManager,
    val dataStoreManager: DataStoreManager
) {
    val _isSubscribed = MutableStateFlow(false)

    val _isPlayStore = MutableStateFlow("smcStoreEnvProd release")

    val _serialNumber = MutableStateFlow(DeviceIdentifier.getSerialNumber() ?: "N/A")

    val _deviceId = MutableStateFlow(deviceManager.getDeviceId())

    val _trialText = MutableStateFlow(describeTrial())

    val trialText = _trialText.asStateFlow()


    /**
     * Overrides read by DeviceIdentifier; the collectors set them to an empty string when the key
     * is absent, which counts as unset.
     */
    companion object {
        @JvmField
        var cachedSerialNumber: String? = null
        @JvmField
        var cachedDeviceId: String? = null
    }

    init {
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            dataStoreManager.getDataStore(dataStoreManager.context).data
                .collect {
                    // The override must be written before getSerialNumber runs, since that call
                    // checks it first.
                    cachedSerialNumber = it[DataStoreManager.valueKey] ?: ""
                    _serialNumber.value = DeviceIdentifier.getSerialNumber() ?: "N/A"
                }
        }

        scope.launch {
            dataStoreManager.getDataStore(dataStoreManager.context).data
                .collect {
                    // Same order for the device id; an empty override makes getDeviceId fall back
                    // to its own cached id.
                    cachedDeviceId = it[DataStoreManager.labelKey] ?: ""
                    _deviceId.value = deviceManager.getDeviceId()
                }
        }
    }

    /** A developer setting as saved in the data store (read at start, before the collectors run); null when unset. */
    fun savedOverride(key: Preferences.Key<String>): String? =
        runBlocking { dataStoreManager.getDataStore(dataStoreManager.context).data.first()[key] }

    /**
     * Saves the developer settings' device id and serial number in the data store, the one store
     * they are kept in; the collectors above apply them now, and at each start. Empty removes one.
     */
    fun saveOverrides(deviceId: String, serialNumber: String) {
        CoroutineScope(Dispatchers.IO).launch {
            dataStoreManager.getDataStore(dataStoreManager.context).edit {
                if (deviceId.isEmpty()) it.remove(DataStoreManager.labelKey) else it[DataStoreManager.labelKey] = deviceId
                if (serialNumber.isEmpty()) it.remove(DataStoreManager.valueKey) else it[DataStoreManager.valueKey] = serialNumber
            }
        }
    }

    fun describeTrial(): String {
        // A missing trial response gives just "Trial: null". Otherwise, times show in the system
        // zone and an absent list counts as 0: three items with maxItemCount 5 give "Items: 3 /
        // 5".
        val tr = trialManager.trialResponse ?: return "Trial: null"
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val zone = ZoneId.systemDefault()
        val end = tr.endTime?.atZoneSameInstant(zone)?.format(fmt) ?: "null"
        val reset = tr.resetTime?.atZoneSameInstant(zone)?.format(fmt) ?: "null"
        val subscribed = userManager.hasPoints()
        val items = tr.trialItemList?.size ?: 0
        return "Subscribed: $subscribed\nEnd: $end\nReset: $reset\nItems: $items / ${tr.maxItemCount}"
    }
}
