/*
 * Passes its dependencies straight to ContentViewModel and adds two small pieces on top: it
 * exposes the parental controls manager so the settings screen can read it and switch it, and it
 * finishes loading at once because it has no content of its own to fetch.
 */
package legal

import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.login.LoginManager
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

class PlaceholderViewModel(
    loginManager: LoginManager,
    parentalControlsManager: ParentalControlsManager,
    appNavigationManager: AppNavigationManager,
    userManager: UserSession,
    profileManager: ProfileManager,
    itemsRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    trialManager: TrialManager,
    languageManager: LocaleHolder
) : ContentViewModel(
    loginManager,
    parentalControlsManager,
    appNavigationManager,
    userManager,
    profileManager,
    itemsRepository,
    deepLinkManager,
    trialManager,
    languageManager
) {
    /** Parental controls, which the settings screen shows and switches. */
    val parentalControls = parentalControlsManager

    /**
     * Hands the new setting straight to the manager and keeps no state of its own.
     */
    fun toggleParentalControls(enabled: Boolean) {
        parentalControls.toggle(enabled)
    }

    override suspend fun loadContent() {
        // Nothing is fetched, so the state moves straight to Done without passing through Loading.
        setLoadingState(LoadingState.Done)
    }
}
