/*
 * Reads the last connected renderer's id as a flow from the device storage's data store, and
 * clears that record through a separate action.
 */
package app.casting.playback

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The id of the renderer connected last, or "" when there is none. */
internal fun DeviceStorage.getLastDeviceId(context: Context): Flow<String> =
    getDataStore(context).data.map { preferences -> preferences[lastDeviceIdKey] ?: "" }

/**
 * Builds a ClearLastDeviceAction for this context and invokes it at once, suspending until it
 * returns.
 */
internal suspend fun DeviceStorage.clearLastDevice(context: Context) {
    ClearLastDeviceAction(context)()
}
