/*
 * Removes the last-connected device id from the shared preferences store and leaves the cached
 * device map as it is.
 */
package app.casting.playback

import android.content.Context
import androidx.datastore.preferences.core.edit

internal class ClearLastDeviceAction(private val context: Context) {
  suspend operator fun invoke() {
    DeviceStorage.getDataStore(context).edit { preferences ->
      preferences.remove(DeviceStorage.lastDeviceIdKey)
    }
  }
}
