/*
 * Specializes the karaoke item view model for content screens. The inherited load cycle calls
 * loadData, which only hands off to the subclass's loadContent. refresh forces that same cycle
 * again. The menu actions navigate through the same navigation manager that is passed up to the
 * base class.
 */
package legal

import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.karaoke.songs.KaraokeItemViewModel
import app.login.LoginManager
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes

/**
 * Base of the content screens (the home tab, the placeholder): karaoke item screens whose
 * content loadContent fetches whenever the screen (re)loads, with the login and about links of
 * their menu.
 */
abstract class ContentViewModel(
    loginManager: LoginManager,
    parentalControlsManager: ParentalControlsManager,
    private val appNavigationManager: AppNavigationManager,
    userManager: UserSession,
    profileManager: ProfileManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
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
    /** Told the tag of each navigation the screen reports. */
    var navigationListener: ((String) -> Unit)? = null

    /**
     * This is each screen's own fetch, and loadData is its only caller here, so it runs whenever
     * the base class reloads.
     */
    abstract suspend fun loadContent()

    override suspend fun loadData() {
        loadContent()
    }

    /** Loads the content again, even when it is already loaded. */
    open fun refresh() {
        // Passing true forces the load. The screens' first composition passes false instead.
        reload(true)
    }

    fun showLoginScreen() {
        // Login and About are plain route pushes on the shared manager, with no check of the
        // current session.
        appNavigationManager.navigate(NavigationRoutes.LOGIN)
    }

    fun onAboutClick() {
        appNavigationManager.navigate(NavigationRoutes.ABOUT)
    }
}
