/*
 * Asks the profile API to add a favorite, then records the new status in the profile manager and,
 * if asked, shows the favorite toast. A 422 client error calls onConflict; any other failure is
 * only logged.
 */
package app.login

import api.subscription.ProfileApi
import com.valmeria.kca.model.AssetTypeV2
import kotlin.Unit
import kotlinx.coroutines.launch
import network.ClientException
import timber.log.Timber

suspend fun addFavorite(
    profileManager: ProfileManager,
    assetId: String,
    assetType: AssetTypeV2,
    showToast: Boolean,
    onConflict: () -> Unit
) {
    try {
        val profileApi: ProfileApi = profileManager.apiServices.profileApi
        profileApi.addFavorite(assetId, assetType)
        profileManager.updateFavoriteStatus(FavoriteStatus(true, assetId, assetType))
        if (showToast) {
            // The toast is launched on the manager's scope, so this function returns without
            // waiting for it.
            profileManager.scope.launch {
                showFavoriteToast(profileManager.context)
            }
        }
    } catch (e: ClientException) {
        when (e.code) {
            422 -> {
                onConflict()
            }

            else -> Timber.tag("ProfileManager").e(e)
        }
    } catch (e: Exception) {
        Timber.tag("ProfileManager").e(e)
    }
}
