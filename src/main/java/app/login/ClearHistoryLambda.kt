/*
 * Asks the profile API to delete the history. A null or zero delete count only logs a warning, and
 * any other count emits a history-changed event. Any exception, including a failed cast of
 * profileApi, is logged and not rethrown.
 */
package app.login

import api.subscription.ProfileApi
import timber.log.Timber

class ClearHistoryLambda(private val manager: ProfileManager) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response = (manager.kcaService.profileApi.value as ProfileApi).deleteHistory()
            if (
                response.deleteCount == null ||
                response.deleteCount == 0
            ) {
                Timber.tag(ProfileManager.TAG).w("Failed to clear from history")
            } else {
                manager.emitHistoryChanged("")
            }
        } catch (e: Exception) {
            Timber.tag(ProfileManager.TAG).e(e)
        }
    }
}
