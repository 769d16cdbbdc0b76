/*
 * Runs one device's location fetch on the IO dispatcher and suspends the caller until that fetch
 * finishes.
 */
package devicesync

import net.zalvovel.FeedSourceTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceSyncJob(
    private val repository: FeedSourceTable,
    private val device: CachedDeviceInfo,
    private val callback: (CachedDeviceInfo) -> Unit,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            FetchDeviceLocationJob(repository, device, callback).run()
        }
    }
}
