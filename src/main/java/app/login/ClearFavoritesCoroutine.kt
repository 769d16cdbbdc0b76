/*
 * Asks the profile API to delete all favorites of one asset type and emits a cleared status for
 * that type when the server reports deletions.
 */
package app.login

import api.subscription.ProfileApi
import com.valmeria.kca.model.AssetTypeV2
import timber.log.Timber

suspend fun clearFavorites(profileManager: ProfileManager, type: AssetTypeV2) {
    try {
        val profileApi: ProfileApi = profileManager.kcaService.profileApi.value as ProfileApi
        val response = profileApi.deleteFavorite(type)
        // A null or zero delete count counts as failure: nothing is emitted and only a warning is
        // logged.
        if (response.deleteCount != null && response.deleteCount != 0) {
            profileManager.emitFavoriteChanged(FavoriteStatus(false, "", type))
        } else {
            Timber.tag("ProfileManager").w("Failed to clear from favorites")
        }
    } catch (e: Exception) {
        Timber.tag("ProfileManager").e(e)
    }
}
