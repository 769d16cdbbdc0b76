/*
 * Produces a device id and finds a serial number, each first yielding to an override held in
 * SubscriptionStatusManager's companion. getDeviceId hashes ANDROID_ID with model and manufacturer
 * into a UUID. If ANDROID_ID cannot be used, it falls back to a random UUID kept in the data store
 * under DataStoreManager.tagKey, and it caches the result in cachedDeviceId. The init collector
 * keeps savedDeviceId in step with that store on an IO scope. The companion reads serial numbers
 * by running getprop.
 */
package app.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import app.related.DataStoreManager
import app.related.DeviceIdSaveAction
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeviceIdentifier(
    val appContext: Context,
    val dataStoreManager: DataStoreManager
) {

    fun getDeviceId(): String {
        // A non-empty override wins over the local cache; the empty string stored when its key is
        // missing counts as no override.
        if (!SubscriptionStatusManager.cachedDeviceId.isNullOrEmpty()) {
            return SubscriptionStatusManager.cachedDeviceId!!
        }
        if (cachedDeviceId.isEmpty()) {
        val ssaid = Settings.Secure.getString(
                appContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            val samsungAidNotUnique = "9774d56d682e549c"
            // Get unique id by combining ANDROID_ID with device info
            var loggedDeviceId: String? = null
                // An empty ANDROID_ID, or one equal to the constant above, leaves loggedDeviceId
                // null, so the stored or random id is used instead.
                if (!ssaid.isNullOrEmpty() && samsungAidNotUnique != ssaid) {
                loggedDeviceId = ssaid + Build.MODEL.let { if (it != null) it else "" } + Build.MANUFACTURER.let { if (it != null) it else "" }
                // The same input always yields the same name-based UUID. If hashing throws, the id
                // becomes an empty string, the fallback is skipped, and the empty cache makes the
                // next call compute again.
                loggedDeviceId = try {
                    UUID.nameUUIDFromBytes(loggedDeviceId.toByteArray()).toString()
                    } catch (e: Exception) {
                        ""
                    }
                }
                // savedDeviceId is filled asynchronously by the init collector, so a call made
                // before it arrives reads the stored id directly before generating a new UUID.
                if (loggedDeviceId == null) {
                // Try loading random generated id from local storage
                if (savedDeviceId.isEmpty()) {
                    savedDeviceId = runBlocking {
                        dataStoreManager.getDataStore(dataStoreManager.context).data
                            .first()[DataStoreManager.tagKey] ?: ""
                    }
                }
                if (savedDeviceId.isNotEmpty()) {
                    loggedDeviceId = savedDeviceId
                    } else {
                        // Generate random id and save in local storage if not found
                val uuid = UUID.randomUUID().toString()
                    // The write is not awaited: the UUID is returned and cached at once, and the
                    // init collector later receives the stored value.
                    scope.launch {
                        dataStoreManager.getDataStore(dataStoreManager.context)
                            .edit(DeviceIdSaveAction(uuid))
                    }
                    loggedDeviceId = uuid
                }
            }
            cachedDeviceId = loggedDeviceId
        }
        return cachedDeviceId
    }

    /**
     * Declared before init, so it already exists when init launches on it; Kotlin runs property
     * initializers and init blocks in textual order.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    var savedDeviceId = ""
    var cachedDeviceId = ""

    companion object {
        /**
         * Order is override, then vendor.serialno, then ro.boot.serialno, whose result may itself
         * be null.
         */
        fun getSerialNumber(): String? {
            if (!SubscriptionStatusManager.cachedSerialNumber.isNullOrEmpty()) {
                return SubscriptionStatusManager.cachedSerialNumber
            }
            val vendorSerial = readSystemProperty("vendor.serialno")
            if (!vendorSerial.isNullOrEmpty()) {
                return vendorSerial
            }
            return readSystemProperty("ro.boot.serialno")
        }

        /**
         * Returns getprop's first output line, or null when that line is empty or absent or the
         * command throws; stderr shares the same stream. The finally block closes the reader and
         * destroys the process on every path.
         */
        fun readSystemProperty(prop: String): String? {
            var process: Process? = null
            var reader: BufferedReader? = null
            try {
                process = ProcessBuilder()
                    .command("/system/bin/getprop", prop)
                    .redirectErrorStream(true)
                    .start()
                reader = BufferedReader(InputStreamReader(process.inputStream))
                val result = reader.readLine()
                return if (result.isNullOrEmpty()) null else result
            } catch (e: Exception) {
            } finally {
                try {
                    reader?.close()
                } catch (ignore: IOException) {
                }
                process?.destroy()
            }
            return null
        }
    }

    init {
        scope.launch {
            dataStoreManager.getDataStore(dataStoreManager.context).data
                .collect { savedDeviceId = it[DataStoreManager.tagKey] ?: "" }
        }
    }
}
