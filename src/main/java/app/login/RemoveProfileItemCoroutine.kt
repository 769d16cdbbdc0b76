package app.login

import timber.log.Timber

suspend fun removeProfileItem(
    profileManager: ProfileManager, itemId: String, state: Int
) {
    try {
        // The item is marked removed only when the play log was sent without an exception.
        profileManager.apiServices.childItemsApi.sendPlayLog(itemId, state)
        profileManager.markItemRemoved(itemId)
    } catch (e: Exception) {
        Timber.tag("ProfileManager").e(e)
    }
}
