/*
 * Backs a song page on top of the shared song-list view model and exposes Compose state that the
 * UI reads for its header, flags and empty-state texts. On creation it collects the
 * parental-controls state flow: each unlocked state reloads the page, and any other state
 * navigates back. Once the parent has loaded the first songs, the item matching the current query
 * fills the header state. For the favorites and history groups it also installs reload callbacks
 * and empty-state resources. Songs are fetched 100 per page.
 */
package app.karaoke.songpage

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.api.DeepLinkHandler
import com.valmeria.karaoke.mobile.R
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.queuelog.QueueLoadTrigger
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.ui.navigation.AppNavigationManager
import app.karaoke.playback.SongQueueManager
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.related.SortTypeRepository
import app.karaoke.songs.SongListViewModel

class SongPageViewModel(
    songsRepository: SongsRepository,
    val songQueue: SongQueueManager,
    sortTypeRepository: SortTypeRepository,
    userManager: UserSession,
    val profileManager: ProfileManager,
    val parentalControlsManager: ParentalControlsManager,
    val appNavigationManager: AppNavigationManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : SongListViewModel(
    appNavigationManager, userManager, karaokeItemRepository,
    deepLinkManager, profileManager, songsRepository,
    sortTypeRepository, trialManager, languageManager,
) {
    /**
     * Title is overwritten only when the item's subtitle is non-null, while subtitle takes the
     * string form of the item's image, so a null image yields the text "null".
     */
    val title = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val isDuet = mutableStateOf(false)
    val isMedley = mutableStateOf(false)
    val isFavorite = mutableStateOf(false)
    val isSpecialList = mutableStateOf(false)
    /**
     * These resource ids stay null unless loadInitialSongs finds the favorites or history group,
     * and TabNavigationAction's non-zero branch needs titleRes and subtitleRes to be set.
     */
    val titleRes = mutableStateOf<Int?>(null)
    val subtitleRes = mutableStateOf<Int?>(null)
    val emptyTitleRes = mutableStateOf<Int?>(null)
    val emptySubtitleRes = mutableStateOf<Int?>(null)
    val actionLabelRes = mutableStateOf<Int?>(null)
    /**
     * Set only for the history group, where it runs TabNavigationAction with rootScreen 0.
     */
    val actionHandler = mutableStateOf<(() -> Unit)?>(null)

    /**
     * Holds the matched item's log databag, written only in loadInitialSongs.
     */
    private var sourceMap: Map<*, *>? = null

    init {
        val loadTrigger = QueueLoadTrigger(0)
        viewModelScope.launch {
            // Each emitted state is handled in turn for as long as viewModelScope lives.
            parentalControlsManager.stateFlow.collectLatest {
                if (it.isUnlocked) {
                    reload(true)
                } else {
                    appNavigationManager.onBackPressed()
                }
            }
        }
    }

    override suspend fun loadInitialSongs() {
        // The parent load runs first, so header state is written only after it returns, and if it
        // throws none of this state is updated.
        super.loadInitialSongs()
        val item = karaokeItemRepository.findItem(currentQuery)
        // When no item matches the query, every state keeps its previous value.
        if (item != null) {
            isFavorite.value = item.showPlayAll == true
            val idStr = item.id
            // Only these two exact id strings mark a special list, so the same JSON with different
            // spacing or key order does not match.
            isSpecialList.value = idStr == "{\"asset_group\":\"History\"}" || idStr == "{\"asset_group\":\"FavoriteSongs\"}"
            item.subtitle?.let { title.value = it }
            subtitle.value = "${item.image}"
            isDuet.value = item.isExplicit == true
            isMedley.value = item.isAvailable == true
            sourceMap = item.logDatabag

            // Empty-state texts and actions for the built-in favorites and history lists
            if (idStr == "{\"asset_group\":\"FavoriteSongs\"}") {
                // Type 0 makes a favorite change reload the page instead of opening an item.
                onFavoriteChanged = SongPageAction(this, 0)
                titleRes.value = R.string.str_no_favorite_songs_1
                subtitleRes.value = R.string.str_no_favorite_songs_2
                emptyTitleRes.value = R.string.str_my_favorites
                emptySubtitleRes.value = R.string.str_favorites_desc
            } else if (idStr == "{\"asset_group\":\"History\"}") {
                // Type 1 makes a search-query change reload the page.
                onSearchQueryChanged = SongPageAction(this, 1)
                titleRes.value = R.string.str_no_song_play_history
                subtitleRes.value = R.string.str_play_songs_to_create_history
                emptyTitleRes.value = R.string.str_song_play_history
                emptySubtitleRes.value = R.string.str_songs_played_via_puse
                actionLabelRes.value = R.string.str_find_songs
                actionHandler.value = TabNavigationAction(this, 0)
            }
        }
    }

    /**
     * Fixed at 100, overriding the page size from SongListViewModel.
     */
    override fun getPageSize(): Int {
        return 100
    }
}
