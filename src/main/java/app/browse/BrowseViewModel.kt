package app.browse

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
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.kca.model.KaraokeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n9.z_2

/**
 * ViewModel managing browse screen state and content display.
 *
 * This ViewModel loads the karaoke items list from the repository and
 * exposes the search state of its [SearchStateHolder]. It observes the
 * parental controls state and the subscription manager's events.
 *
 * Multiple screen variants extend this base class:
 * - StandardBrowseViewModel
 * - AlternateBrowseViewModel
 *
 * @property repository Repository for fetching karaoke content
 * @property parentalControlsManager Source of the parental controls state
 * @property subscriptionManager Source of subscription events
 * @property searchManager Handles search state and results
 */
abstract class BrowseViewModel(
    val repository: SongsRepository,
    val parentalControlsManager: ParentalControlsManager,
    val subscriptionManager: SubscriptionManager,
    val searchManager: SearchStateHolder,
    appNavigationManager: AppNavigationManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    profileManager: ProfileManager,
    userManager: UserSession,
    trialManager: TrialManager,
    languageManager: LocaleHolder
) : KaraokeItemViewModel(
    appNavigationManager = appNavigationManager,
    karaokeItemRepository = karaokeItemRepository,
    deepLinkManager = deepLinkManager,
    profileManager = profileManager,
    userManager = userManager,
    trialManager = trialManager,
    languageManager = languageManager
) {

    // === State ===

    /** List of karaoke items loaded from the repository */
    val karaokeItems = mutableStateOf(listOf<KaraokeItem>())

    /** Current search query text */
    val searchTextFlow: StateFlow<String> = searchManager.searchTextFlow

    /** Search results */
    val resultsFlow: StateFlow<List<KaraokeItem>> = searchManager.resultsFlow

    /** Search operation loading state for UI feedback */
    val loadingStateFlow: StateFlow<LoadingInterface.LoadingState> = searchManager.loadingStateFlow

    // === Initialization ===

    init {
        // This scope is created separately from viewModelScope, so work launched in it is not
        // cancelled when the ViewModel is cleared.
        val scope = z_2(0)

        // Observe parental controls changes
        viewModelScope.launch {
            // Each observer runs in its own coroutine because both suspend for as long as their
            // flows are collected.
            ObserveRepositoryCoroutine(this@BrowseViewModel, scope).run()
        }

        // Collect subscription manager events
        viewModelScope.launch {
            CollectSearchCoroutine(this@BrowseViewModel).run()
        }

        // Clear any existing search state when screen initializes
        searchManager.clearSearch()
    }

    // === Initial Data Load ===

    /**
     * Launch a refresh of the content from the repository.
     *
     * The loading state is set while the content is fetched.
     */
    override suspend fun loadData() {
        // Returns once the refresh is launched, without waiting for it; callers cannot await
        // completion through this call.
        scope.launch {
            RefreshCoroutine(this@BrowseViewModel).run()
        }
    }

    /**
     * Reloads the content immediately, then reruns any search text still held by the search
     * manager.
     */
    override fun onPrepare() {
        reload(force = true)

        val text = searchTextFlow.value
        // A blank search is skipped so that it does not clear results it has no way to replace.
        if (text.isNotEmpty()) {
            // Zero debounce because the text is already settled and results should appear at once.
            searchManager.search(text, debounceMs = 0)
        }
    }

    companion object {

        /**
         * Load fresh content from repository.
         *
         * Fetches latest songs items and updates internal state.
         */
        suspend fun loadItems(viewModel: BrowseViewModel) {
            // The repository call runs on the IO dispatcher; the assignment happens back on the
            // caller's context, so the observable state is written off IO.
            viewModel.karaokeItems.value = withContext(Dispatchers.IO) {
                viewModel.repository.loadSongs()
            }
        }
    }
}
