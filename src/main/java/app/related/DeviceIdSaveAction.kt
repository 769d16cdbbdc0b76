/*
 * Writes the generated id under tagKey, replacing any earlier one. It only takes effect when a
 * DataStore edit applies it, and it is saved together with that edit.
 */
package app.related

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Edit for the preferences DataStore: stores the random device id generated when the device has no
 * usable ANDROID_ID.
 */
class DeviceIdSaveAction(private val deviceId: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.tagKey] = deviceId
    }
}
