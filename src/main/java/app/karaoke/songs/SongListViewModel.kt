/*
 * Lists one page of child items for a list id and exposes the songs, the offered sort types and
 * the chosen sort type as read-only StateFlows. loadData copies id into currentQuery and calls
 * loadInitialSongs. That method reads the parent item's sort types from KaraokeItemRepository,
 * settles the choice, then fetches the page from SongsRepository on the IO dispatcher. Choosing a
 * sort type stores it and asks for a forced reload. onClear launches server-side clearing for the
 * two special ids only.
 */
package app.karaoke.songs

import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.login.ClearHistoryLambda
import app.login.ProfileManager
import app.login.clearFavorites
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.related.SortTypeRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.AssetTypeV2
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemSortTypeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A list of songs: the child items of the item [id] names, as many as a page holds, in the order
 * of the sort type chosen among those the item offers (each sort type names the page that lists
 * the items in its order). The screen sets [id] from its route before the list loads.
 */
open class SongListViewModel(
    appNavigationManager: AppNavigationManager,
    userManager: UserSession,
    val karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    private val profileManager: ProfileManager,
    private val songsRepository: SongsRepository,
    sortTypeRepository: SortTypeRepository,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : KaraokeItemViewModel(
    appNavigationManager,
    karaokeItemRepository,
    deepLinkManager,
    profileManager,
    userManager,
    trialManager,
    languageManager,
) {
    /** The id of the listed item. */
    @JvmField
    var id: String? = null

    /**
     * A read-only second name for id, so it changes whenever id does.
     */
    val listId: String?
        get() = id

    /**
     * Starts empty and is only assigned after a successful fetch. A failed load, or one with no
     * id, therefore leaves the previous page in place.
     */
    private val songs = MutableStateFlow<List<KaraokeItem>>(emptyList())
    val songsFlow = songs.asStateFlow()

    /**
     * Null both when the item is not found and when it has no sortingTypes. This is distinct from
     * an empty offer.
     */
    private val sortTypes = MutableStateFlow<List<KaraokeItemSortTypeInfo>?>(null)
    val sortTypesFlow = sortTypes.asStateFlow()

    private val selectedSortType = MutableStateFlow<KaraokeItemSortTypeInfo?>(null)
    val selectedSortTypeFlow = selectedSortType.asStateFlow()

    /**
     * Sets the size of the single page fetched; subclasses override it. Only offset 0 is ever
     * requested, so with the default only the first 50 children are listed.
     */
    open fun getPageSize(): Int {
        return 50
    }

    override suspend fun loadData() {
        // currentQuery is refreshed from id at every load, so a change to id takes effect at the
        // next load.
        currentQuery = id
        try {
            loadInitialSongs()
            setLoadingState(LoadingState.Done)
        } catch (e: Exception) {
            // Any exception from either repository is logged and ends in Error; songs keeps its
            // previous value.
            Timber.e(e)
            setLoadingState(LoadingState.Error)
        }
    }

    /**
     * Reads the item's sort types (keeping the one chosen while it is still offered) and loads the
     * first page of the list in that order.
     */
    open suspend fun loadInitialSongs() {
        // With no id, the load returns without touching any flow, and loadData still reports Done.
        // An unset id therefore shows an empty list rather than an error.
        val listId = currentQuery ?: return
        val offered = karaokeItemRepository.findItem(listId)?.sortingTypes
        sortTypes.value = offered
        // A previous choice missing from the new offer is replaced by the first offered type,
        // which is null for an empty offer. When the offer itself is null, the old choice is kept
        // untouched.
        if (offered != null && selectedSortType.value !in offered) {
            selectedSortType.value = offered.firstOrNull()
        }
        // Example: list X offers A (page P) and B (page Q) and nothing is chosen. A is picked, so
        // the children of P are fetched. If nothing can be chosen, X itself is fetched.
        val pageId = selectedSortType.value?.pageItemId ?: listId
        songs.value = withContext(Dispatchers.IO) {
            songsRepository.findAllChildItems(pageId, getPageSize(), 0)
        }
    }

    fun onSortingSelected(type: KaraokeItemSortTypeInfo) {
        // Stored before the reload is asked for, so the next loadInitialSongs finds it and keeps
        // it if it is still offered.
        selectedSortType.value = type
        reload(true)
    }

    /**
     * Empties the listed play history or favourite songs on the server; the profile's events then
     * tell the list to reload. Other lists have nothing to clear.
     */
    fun onClear() {
        // Compared as whole strings with the companion constants; any other id, or a null id, does
        // nothing.
        when (id) {
            // Both launches return at once; nothing here empties songs.
            HISTORY_ID -> profileManager.ioScope.launch { ClearHistoryLambda(profileManager).invoke() }
            FAVORITES_ID -> profileManager.ioScope.launch { clearFavorites(profileManager, AssetTypeV2.SONG) }
        }
    }

    companion object {
        /**
         * Matched exactly, so the JSON text the route sets must equal these, including key order
         * and spacing.
         */
        const val HISTORY_ID = "{\"asset_group\":\"History\"}"
        const val FAVORITES_ID = "{\"asset_group\":\"FavoriteSongs\"}"
    }
}
