/*
 * Keeps casting devices in a preferences DataStore as one JSON map from device id to
 * CachedDeviceInfo, plus a separate last-connected-device id. Saving reads the whole map, inserts
 * or replaces the device, drops entries older than seven days and writes the map back as one JSON
 * string. Reads never throw: a missing, unreadable or unparsable store yields an empty map.
 */
package app.casting.playback

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.casting.CastingDevice
import com.google.gson.Gson
import devicesync.CachedDeviceInfo
import kotlinx.coroutines.flow.first
import timber.log.Timber
import upnp.UPnPDevice
import kotlin.time.Duration.Companion.days

internal object DeviceStorage {

  @get:JvmName("contextDataStore")
  private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "dlnaSettings",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
  )

  val cachedDevicesKey = stringPreferencesKey("cachedDevices")
  val lastDeviceIdKey = stringPreferencesKey("lastConnectedDeviceId")
    private val gson = Gson()
    private val cacheDuration = 7.days
  val noKeys = emptyList<Preferences.Key<String>>()
  val allKeys = listOf(cachedDevicesKey, lastDeviceIdKey)
  val defaultKeys = noKeys
  val initialKeys = defaultKeys

  /**
   * Every action class reaches the same store through this, so all edits go to one file.
   */
  fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

  /**
   * Takes one snapshot of the store; any failure while reading becomes an empty map, so callers
   * cannot tell an error from an empty cache.
   */
  suspend fun loadCachedDevices(context: Context): Map<String, CachedDeviceInfo> =
    try {
      val preferences = getDataStore(context).data.first()
      parseCachedDevices(preferences)
    } catch (e: Exception) {
      emptyMap()
    }


  /**
   * Returns an empty map both when the key was never written and when the stored JSON cannot be
   * parsed.
   */
  fun parseCachedDevices(preferences: Preferences): Map<String, CachedDeviceInfo> {
    val cachedDevicesJson = preferences[cachedDevicesKey]
    if (cachedDevicesJson == null) {
      return emptyMap()
    }

    return try {
      val type = CachedDevicesTypeToken().type
      // A stored JSON literal null makes fromJson return null, and the resulting exception is
      // caught below, giving an empty map.
      gson.fromJson<Map<String, CachedDeviceInfo>>(cachedDevicesJson, type)!!
    } catch (e: Exception) {
      Timber.tag("").e("Error parsing cached devices: ${e.message}")
      emptyMap()
    }
  }

  suspend fun saveDevice(context: Context, castingDevice: CastingDevice, upnpDevice: UPnPDevice) {
    val deviceInfo = CachedDeviceInfo(
      castingDevice.id,
      castingDevice.name,
      upnpDevice.descriptionURL,
      upnpDevice.friendlyName,
      System.currentTimeMillis(),
      upnpDevice.manufacturer,
      upnpDevice.modelName
    )
    // The whole map is rewritten on each save, so two saves running at once can drop one device;
    // the read and the write are separate store operations.
    val currentCache = loadCachedDevices(context).toMutableMap()

    currentCache[castingDevice.id] = deviceInfo

    // With 7 days the cutoff is now minus 604800000 ms; an entry seen exactly at the cutoff is
    // removed too, while the device just added survives because it was stamped with the current
    // time.
    val cutoffTime = System.currentTimeMillis() - cacheDuration
      .inWholeMilliseconds
    currentCache.entries.removeAll { entry ->
      entry.value.lastSeenDate <= cutoffTime
    }

    getDataStore(context).edit { preferences ->
      preferences[cachedDevicesKey] = gson.toJson(currentCache)
    }
  }
}
