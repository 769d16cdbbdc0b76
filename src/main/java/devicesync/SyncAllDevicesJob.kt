/*
 * Syncs every device concurrently with one async DeviceSyncJob each, and returns only when all
 * have finished; an empty list returns at once.
 */
package devicesync

import net.zalvovel.FeedSourceTable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SyncAllDevicesJob(
    private val devices: List<CachedDeviceInfo>,
    private val repository: FeedSourceTable,
    private val callback: (CachedDeviceInfo) -> Unit,
) {
    suspend fun run() {
        coroutineScope {
            devices
                .map { device ->
                    async {
                        // Every job gets the same callback and runs on the IO dispatcher, so calls
                        // into it can overlap.
                        DeviceSyncJob(repository, device, callback).run()
                    }
                }.awaitAll()
        }
    }
}
