/*
 * Sends a play log with the given state for the item, then emits a history change; any failure is
 * only logged.
 */
package app.login

import api.subscription.PlayLogApi
import timber.log.Timber

suspend fun removeProfileItem(
    profileManager: ProfileManager, itemId: String, state: Int
) {
    try {
        (profileManager.kcaService.childItemsApi.value as PlayLogApi).sendPlayLog(itemId, state)
        profileManager.emitHistoryChanged(itemId)
    } catch (e: Exception) {
        Timber.tag("ProfileManager").e(e)
    }
}
