package app.home

import androidx.navigation.NavBackStackEntry
import app.core.LocaleHolder
import app.karaoke.playback.CompanionQueueListener
import app.karaoke.songs.SubscriptionViewModel
import app.login.LoginManager
import app.login.TrialManager
import app.login.UserSession
import app.network.ApiServices
import app.related.KaraokeItemRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.util.Locale

class SongQueueViewModel(
    val songQueueManagerCompanionListener: CompanionQueueListener,
    private val appNavigationManager: AppNavigationManager,
    trialManager: TrialManager,
    userManager: UserSession,
    languageManager: LocaleHolder,
    private val karaokeItemRepository: KaraokeItemRepository,
    private val loginManager: LoginManager,
    private val kcaService: ApiServices

) : SubscriptionViewModel(
    userManager,
    appNavigationManager,
    trialManager,
    languageManager,
) {

    val tabScreens = listOf(
        StingrayKaraokeTabScreen.Homepage,
        StingrayKaraokeTabScreen.ExplorePage,
        StingrayKaraokeTabScreen.MyKaraokePage,
        StingrayKaraokeTabScreen.CompanionPage
    )

    // The main screen is loading (its splash shown) until startup clears this.
    private val loadingFlag = MutableStateFlow(true)
    val loading = loadingFlag.asStateFlow()

    init {
        navigationType = NavigationType.MAIN
        // The listener registers itself with its own manager; this view model never removes it.
        songQueueManagerCompanionListener.companionManager.addListener(songQueueManagerCompanionListener)
    }

    override suspend fun loadData() {



        // Nothing is fetched here, so the screen is marked done at once.
        setLoadingState(LoadingInterface.LoadingState.Done)
    }

    override fun onPrepare() {
        // Both caches are cleared before the session refresh so later loads fetch fresh data.
        karaokeItemRepository.clearCache()
        kcaService.clearCache()
        loginManager.refreshSession()
        // Publishes only the language code of the device default locale, e.g. "en" for en_US.
        CompanionManager._languageFlow.value = Locale.getDefault().language

    }

    /**
     * Find the backstack entry for the production registration route
     */
    fun findRegistrationDestination(): NavBackStackEntry {
        val handle = appNavigationManager.getController(NavigationType.MAIN)
        // getBackStackEntry throws IllegalArgumentException when the route is not on the MAIN back
        // stack.
        return handle.getBackStackEntry(NavigationRoutes.PRODUCTION_REGISTRATION.value)
    }

    /** The selected tab, read from the navigation manager's tab state. */
    val selectedTab = appNavigationManager::tabScreen

    /** Whether the mini player bar shows. */
    val miniPlayerConfig = MutableStateFlow(false)

    init {
        // The bar shows while the queue has a current song.
        viewModelScope.launch {
            songQueueManagerCompanionListener.songQueueManager.currentSongFlow.collect { miniPlayerConfig.value = it != null }
        }
    }

    fun changeTab(tab: StingrayKaraokeTabScreen) = appNavigationManager.switchTab(tab)

    fun setLoading(loading: Boolean) {
        loadingFlag.value = loading
    }

    fun isSubscriber(): Boolean = subscribed

    /** The player screen's state: [stateFlow] is true while the player screen is shown. */
    class PlayerScreenSettings(val stateFlow: MutableStateFlow<Boolean>)

    /** Read by MainActivity's player layer; openPlayerScreen sets its flow. */
    val settings = PlayerScreenSettings(appNavigationManager.screenFlow)
}
