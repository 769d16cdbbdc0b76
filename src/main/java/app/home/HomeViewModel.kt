/*
 * Loads the home screen's item list into Compose state and keeps it current. loadSongs fetches the
 * home items, fills in children for flagged items, then publishes the list. loadData wraps
 * loadSongs with Loading, Done or Error states. Reloads also run on parental-control changes after
 * the first value, on each subscription event, and through the two RefreshHandler callbacks.
 */
package app.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.karaoke.songs.KaraokeItemViewModel
import app.login.ProfileManager
import app.login.SubscriptionManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.kca.model.KaraokeItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(
    appNavigationManager: AppNavigationManager,
    private val songsRepository: SongsRepository,
    karaokeItemRepository: KaraokeItemRepository,
    private val parentalControlsManager: ParentalControlsManager,
    profileManager: ProfileManager,
    private val repository: SongsRepository,
    private val subscriptionManager: SubscriptionManager,
    deepLinkManager: DeepLinkHandler,
    userManager: UserSession,
    trialManager: TrialManager,
    languageManager: LocaleHolder
) : KaraokeItemViewModel(
    appNavigationManager,
    karaokeItemRepository,
    deepLinkManager,
    profileManager,
    userManager,
    trialManager,
    languageManager
) {
    /**
     * Assigned only once all child lists are filled, so observers receive the finished list.
     */
    val itemsState = mutableStateOf<List<KaraokeItem>>(emptyList())

    init {
        navigationType = NavigationType.TAB

        // Reload when the parental controls change, skipping the initial value
        var isFirstEmission = true
        viewModelScope.launch {
            // collectLatest cancels a reload that is still running when a newer parental-control
            // value arrives.
            parentalControlsManager.state.collectLatest {
                if (isFirstEmission) {
                    isFirstEmission = false
                } else {
                    // Catching here keeps this listener alive, since an uncaught failure would end
                    // the collection.
                    try {
                        loadSongs()
                    } catch (e: Exception) {
                        Timber.tag("").e("Failed to reload home data $e")
                    }
                }
            }
        }
        viewModelScope.launch {
            // Plain collect runs one full reload per event, one after another.
            subscriptionManager.eventFlow.collect {
                try {
                    loadSongs()
                } catch (e: Exception) {
                    Timber.tag("").e("Failed to reload home data $e")
                }
            }
        }

        // Index 0 expects a FavoriteStatus argument and 1 expects a String; both just launch
        // loadSongs.
        onFavoriteChanged = RefreshHandler(this, 0)
        onSearchQueryChanged = RefreshHandler(this, 1)
    }

    override fun onPrepare() {
        setActive(true)
    }

    override suspend fun loadData() {
        // loadData returns as soon as the job is launched, so the loading states follow that job
        // and not the caller.
        scope.launch {
            setLoadingState(LoadingInterface.LoadingState.Loading)
            try {
                loadSongs()
                setLoadingState(LoadingInterface.LoadingState.Done)
            } catch (e: Exception) {
                Timber.tag("").e("Failed to load home data $e")
                setLoadingState(LoadingInterface.LoadingState.Error)
            }
        }
    }

    suspend fun loadSongs() {
        val homeData = songsRepository.loadHome()

        homeData.forEach { item ->
            if (item.alwaysLoadChildren == true) {
                val items =
                    item.id?.let {
                        repository.findAllChildItems(
                            it,
                            limit = 25,
                            offset = 0
                        ).toMutableList()
                    }

                item.childItems = items
            }
        }

        itemsState.value = homeData
    }
}
