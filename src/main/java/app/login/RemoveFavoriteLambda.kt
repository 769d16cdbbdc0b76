package app.login

import api.subscription.ProfileApi
import app.support.ComposeStub
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.ToastToggleType
import com.valmeria.kca.model.AssetTypeV2
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Removes one favorite on the server, then notifies listeners and can show a toast.
 */
class RemoveFavoriteLambda(
    private val manager: ProfileManager,
    private val assetType: AssetTypeV2,
    private val assetId: String,
    private val showToast: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            val response = ProfileApi.deleteFavorite(
                manager.kcaService.profileApi.value,
                assetType,
                assetId,
                26
            )
            // A null or zero status counts as failure. Nothing is emitted and no toast is shown.
            if (
                response.status == null || response.status == 0
            ) {
                Timber.tag(ProfileManager.TAG)
                    .w("Failed to remove $assetId from favorites")
                return
            }

            manager.emitFavoriteChanged(
                FavoriteStatus(false, assetId, assetType)
            )

            if (showToast) {
                // The toast is launched on mainScope, so it shows on the main dispatcher whatever
                // dispatcher invoke runs on.
                manager.mainScope.launch {
                    ComposeStub.show(
                        manager.appContext,
                        ToastToggleType.FAVORITE,
                        R.string.toast_favorites_remove
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so a failed removal never reaches the caller.
            Timber.tag(ProfileManager.TAG).e(e)
        }
    }
}
