package app.login

import android.content.Context
import api.subscription.ProfileApi
import app.network.ApiServices
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.ToastToggleType
import com.valmeria.kca.model.AssetTypeV2
import infrastructure.ClientException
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
            // ProfileApi answers a refused request with a ClientException: 422 when the limit is
            // reached, as the other favorite calls read it; any other failure gives no status.
            val status = try {
                (kcaService.profileApi.value as ProfileApi).addFavorite(assetType, assetId)
                200
            } catch (e: ClientException) {
                if (e.statusCode == 422) e.statusCode else null
            } catch (e: Exception) {
                null
            }
            when (status) {
                null, 0 -> {
                    Timber.tag(TAG).w(
                        "Failed to add asset to favorites: $assetId"
                    )
                    return@launch
                }
                // A 422 status means the limit is reached.
                // onLimitReached then runs on the IO dispatcher and no event is emitted.
                422 -> {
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
                    showFavoriteToast(appContext)
                }
            }
        }
    }

    companion object {
        const val TAG = "ProfileManager"
    }
}
