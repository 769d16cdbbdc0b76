package app.login

import android.content.Context
import api.subscription.ProfileApi
import app.network.ApiServices
import app.support.ComposeStub
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.ToastToggleType
import com.valmeria.kca.model.AssetTypeV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Sends profile requests and broadcasts their outcomes to collectors of eventFlow.
 */
class ProfileManager(
    val appContext: Context,
    val kcaService: ApiServices
) {

    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event. An
     * event emitted while nobody collects is lost.
     */
    private val eventChannel = MutableSharedFlow<ProfileEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    suspend fun emitFavoriteChanged(favoriteStatus: FavoriteStatus) {
        eventChannel.emit(FavoriteChanged(favoriteStatus))
    }

    suspend fun emitHistoryChanged(assetId: String) {
        eventChannel.emit(HistoryChanged(assetId))
    }

    /**
     * @param onLimitReached callback for when the user already has too many items
     */
    @Synchronized
    fun addFavorite(
        assetId: String,
        assetType: AssetTypeV2,
        onLimitReached: () -> Unit,
        showToast: Boolean
    ) {
        // Only songs can be favorited. Other asset types return without sending a request.
        if (assetType !== AssetTypeV2.SONG) return

        // The request runs on ioScope, so this method returns before the server answers.
        ioScope.launch {
            val response = ProfileApi.addFavorite(
                kcaService.profileApi.value,
                assetType,
                assetId,
                26
            )
            when (response.status) {
                null, 0 -> {
                    Timber.tag(TAG).w(
                        "Failed to add asset to favorites: $assetId"
                    )
                    return@launch
                }
                // A status equal to Status.CONFLICT's ordinal means the limit is reached.
                // onLimitReached then runs on the IO dispatcher and no event is emitted.
                Status.CONFLICT.ordinal -> {
                    onLimitReached()
                    return@launch
                }
                else -> Unit
            }

            emitFavoriteChanged(
                FavoriteStatus(true, assetId, assetType)
            )

            if (showToast) {
                mainScope.launch {
                    ComposeStub.show(
                        appContext,
                        ToastToggleType.FAVORITE,
                        R.string.toast_favorites_add
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "ProfileManager"
    }
}
