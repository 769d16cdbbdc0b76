/*
 * Holds the song page's state as Compose state: song, relatedSongs and isFavorite. loadData fills
 * them once songId is set. The song's failure ends the load with an error, while a failure of the
 * related songs is only logged. The remaining methods are public wrappers over the base class's
 * members, so the page's actions can reach them.
 */
package app.ui.compose2

import androidx.compose.runtime.mutableStateOf
import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.playback.SongQueueManager
import app.karaoke.songs.KaraokeItemViewModel
import app.login.FavoriteStatus
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeSongResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The song page's view model: the song of [songId] and its related songs, and what the page's
 * actions hand to SongAddHandler and AddSongToQueueFunction: the queue, the player, the trial, the
 * player, subscription and login routes, and the navigation the song's source is read from.
 */
class SongQueueViewModel(
    private val songsRepository: SongsRepository,
    val songQueueManager: SongQueueManager,
    val player: PlayerControllerFactory,
    val trialManager: TrialManager,
    userManager: UserSession,
    profileManager: ProfileManager,
    appNavigationManager: AppNavigationManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    languageManager: LocaleHolder,
) : KaraokeItemViewModel(
    appNavigationManager, karaokeItemRepository, deepLinkManager, profileManager,
    userManager, trialManager, languageManager,
) {
    /** Set from the route before the page loads. */
    var songId: String? = null

    /**
     * Null before the first load and after an unknown or failed fetch. The page uses null to show
     * "not available".
     */
    val song = mutableStateOf<KaraokeSongResponseV2?>(null)

    /**
     * Empty until the first successful fetch of related songs. A later failed fetch keeps the
     * previous list.
     */
    val relatedSongs = mutableStateOf<List<KaraokeItem>>(emptyList())

    /** Whether the song is a favourite: asked with the song (subscribers only), then told by ProfileManager. */
    val isFavorite = mutableStateOf(false)

    init {
        // Favourite events for other songs are ignored; only those whose assetId matches, or is
        // empty, change the flag.
        onFavoriteChanged = { if (it.assetId == songId || it.assetId == "") isFavorite.value = it.isFavorite }
    }

    /** The like button: adds the song to the favourites or takes it out, with the toast. */
    fun toggleLike(onLimitReached: () -> Unit) {
        // Passes the current flag, so toggleFavorite can tell whether the song is being added to
        // the favourites or removed.
        toggleFavorite(FavoriteStatus(songId, isFavorite.value), onLimitReached, true)
    }

    /** The controllers whose current route carries the song's source. */
    val sourceResolver = appNavigationManager

    /** The song first (an unknown song is an error), then its related songs, which may fail alone. */
    override suspend fun loadData() {
        // Without a songId, it returns before setting any loading state.
        val id = songId ?: return
        try {
            // The fetch runs on the IO dispatcher, and the result is assigned back on the caller's
            // context.
            song.value = withContext(Dispatchers.IO) { songsRepository.fetchSongBlock(id) }
            isFavorite.value = searchSongs(id).isFavorite
            // A fetch that returns null is an Error without an exception. The state is set before
            // the related songs load, so the song can show while they are fetched.
            setLoadingState(if (song.value == null) LoadingState.Error else LoadingState.Done)
        } catch (e: Exception) {
            Timber.e(e)
            setLoadingState(LoadingState.Error)
            // Returning here skips the related songs whenever the song itself failed.
            return
        }
        try {
            // A failure here only logs: the state stays Done and relatedSongs keeps its old value.
            relatedSongs.value = withContext(Dispatchers.IO) { songsRepository.getRelatedSongs(id) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun isLoggedIn() = loggedIn

    fun openPlayer() = openPlayerScreen()

    fun openSubscription() = requireSubscription()

    fun openLogin() = requireLogin()

    /** The page's close: back to the screen below it. */
    fun onClosePressed() {
        // Goes through sourceResolver, which is the same appNavigationManager that was passed to
        // the base class.
        sourceResolver.onBackPressed()
    }
}
