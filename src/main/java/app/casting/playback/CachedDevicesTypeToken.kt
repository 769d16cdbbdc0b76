/*
 * Gives Gson the full generic map type, so cached devices deserialize by key.
 */
package app.casting.playback

import com.google.gson.reflect.TypeToken
import devicesync.CachedDeviceInfo

internal class CachedDevicesTypeToken : TypeToken<Map<String, CachedDeviceInfo>>()
