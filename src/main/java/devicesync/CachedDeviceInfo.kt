/*
 * Immutable record of one cached device, including the URL its location is fetched from.
 */
package devicesync

data class CachedDeviceInfo(
    val deviceId: String,
    val deviceName: String,
    val deviceLocation: String,
    val friendlyName: String,
    val lastSeenDate: Long,
    val manufacturer: String?,
    val modelName: String?,
)
