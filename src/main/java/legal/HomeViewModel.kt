package legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.login.LoginManager
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.KaraokeItem
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Home tab screen that keeps its own list of karaoke items on top of the shared content behaviour
 * inherited from ContentViewModel.
 */
class HomeViewModel(
    private val repository: SongsRepository,
    karaokeItemRepository: KaraokeItemRepository,
    val profileManager: ProfileManager,
    userManager: UserSession,
    loginManager: LoginManager,
    private val appNavigationManager: AppNavigationManager,
    deepLinkManager: DeepLinkHandler,
    private val parentalControlsManager: ParentalControlsManager,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : ContentViewModel(
    loginManager,
    parentalControlsManager,
    appNavigationManager,
    userManager,
    profileManager,
    karaokeItemRepository,
    deepLinkManager,
    trialManager,
    languageManager,
) {
    val karaokeItems = mutableStateOf<List<KaraokeItem>>(emptyList())

    /** The menu's routes (settings; FAQ, contact and about) go through the app's navigation, under
     * the names that DispatchFunction0 (left out) gives them. */
    val settingsNavigationManager get() = appNavigationManager
    val infoNavigationManager get() = appNavigationManager

    init {
        // The user's rows follow their favourites and history.
        onFavoriteChanged = { reloadItems() }
        onSearchQueryChanged = { reloadItems() }

        // Marks this screen as a tab destination, so tab navigation rules apply to it.
        navigationType = NavigationType.TAB
        navigationListener = ::onNavigationListener
        onCloseAction = ::closeAction

        // Items load when the view model is created, and again through reloadItems (favourite and
        // history changes, each showing of My Karaoke); refresh() and loadContent() do not load them.
        reloadItems()
    }

    fun reloadItems() {
        viewModelScope.launch {
            try {
                loadKaraokeItems()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun onNavigationListener(tag: String) {
    }

    private fun closeAction() {

    }
    /**
     * The loading state is set twice, once before launching and again inside the launched block,
     * so it reads Loading from the start.
     */
    override suspend fun loadContent() {
 setLoadingState(LoadingState.Loading)
 scope.launch {
            setLoadingState(LoadingState.Loading)
            // The items load in init; reloading here again (refresh) would loop back into this.
            setLoadingState(LoadingState.Done)
        }
}

    override fun refresh() {
        reload(true)
    }

    /**
     * Only items flagged alwaysLoadChildren are expanded, each with up to 25 header children
     * starting at offset 0. An item without an itemId gets null children. The list is published
     * only after every lookup has finished.
     */
    private suspend fun loadKaraokeItems() {
        val karaokeItemsList = repository.items()
        karaokeItemsList.forEach { item ->
            if (item.alwaysLoadChildren == true) {
                // Items without an id get their children cleared
                item.childItems = item.id?.let { itemId ->
                    repository
                        .listHeaderItems(
                            headerId = itemId,
                            itemLimit = 25,
                            offset = 0,
                        ).toMutableList()
                }
            }
        }

        // Items are changed in place before being set, so observers see the children in the same
        // update as the list.
        karaokeItems.value = karaokeItemsList
    }
}
