/*
 * Fetches a device's location URL with a GET request. On a successful response with a non-empty
 * body, it passes that body, the device and the callback to FeedSourceTable.syncDevice.
 */
package devicesync

import net.zalvovel.FeedSourceTable
import http.RequestBuilder

class FetchDeviceLocationJob(
    private val repository: FeedSourceTable,
    private val device: CachedDeviceInfo,
    private val callback: (CachedDeviceInfo) -> Unit,
) {
    suspend fun run() {
        try {
            val request =
                RequestBuilder()
                    .apply {
                        url(device.deviceLocation)
                        method("GET", null)
                    }.build()

            val response = repository.sourceList.newCall(request).execute()

            if (response.isSuccessful) {
                val body = response.body?.string()
                // A failed status, a null body or an empty body skips the sync entirely.
                if (!body.isNullOrEmpty()) {
                    FeedSourceTable.syncDevice(repository, device, body, callback)
                }
            }
            response.close()
        } catch (_: Exception) {
        }
    }
}
