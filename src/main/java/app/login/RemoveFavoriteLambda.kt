/*
 * Deletes one favorite through the profile API. When it succeeds, emits a FavoriteChanged event
 * marking the asset as not a favorite and, if asked, shows a removal toast. A null or zero delete
 * count stops after a warning, with no event and no toast. Any exception is logged and not
 * rethrown.
 */
package app.login

import api.subscription.ProfileApi
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.ToastToggleType
import com.valmeria.kca.model.AssetTypeV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class RemoveFavoriteLambda(
    private val manager: ProfileManager,
    private val assetType: AssetTypeV2,
    private val assetId: String,
    private val showToast: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = (manager.kcaService.profileApi.value as ProfileApi).deleteFavorite(
                assetType,
                assetId
            )
            if (
                response.deleteCount == null || response.deleteCount == 0
            ) {
                Timber.tag(ProfileManager.TAG)
                    .w("Failed to remove $assetId from favorites")
                return
            }

            manager.emitFavoriteChanged(
                FavoriteStatus(false, assetId, assetType)
            )

            if (showToast) {
                // The toast is launched on the manager's main-thread scope, since this suspend
                // call may be running on a background dispatcher.
                manager.mainScope.launch {
                    showToast(
                        manager.appContext,
                        ToastToggleType.FAVORITE,
                        R.string.toast_favorites_remove
                    )
                }
            }
        } catch (e: Exception) {
            Timber.tag(ProfileManager.TAG).e(e)
        }
    }
}
