/*
 * Saves one casting device, together with its UPnP description, into the shared device cache when
 * invoked.
 */
package app.casting.playback

import android.content.Context
import app.casting.CastingDevice
import upnp.UPnPDevice

internal class SaveDeviceAction(
  private val context: Context,
  private val castingDevice: CastingDevice,
  private val upnpDevice: UPnPDevice
) {
  suspend operator fun invoke() {
    DeviceStorage.saveDevice(context, castingDevice, upnpDevice)
  }
}
