/*
 * Writes the given device id as the last-connected device in the shared preferences store when
 * invoked.
 */
package app.casting.playback

import android.content.Context
import androidx.datastore.preferences.core.edit

internal class SetLastDeviceIdSuspend(private val context: Context, private val deviceId: String) {
  suspend operator fun invoke() {
    DeviceStorage.getDataStore(context).edit { preferences ->
     preferences[DeviceStorage.lastDeviceIdKey] = deviceId
    }
  }
}
