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

/**
 * Base of the account and settings screens: karaoke item screens that also tell whether the user
 * has a subscription now.
 */
abstract class LegalViewModel(
    loginManager: LoginManager,
    parentalControlsManager: ParentalControlsManager,
    appNavigationManager: AppNavigationManager,
    private val userManager: UserSession,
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
    /** Read from the session each time; subscribed users are those with points. */
    fun hasSubscription(): Boolean = userManager.hasPoints()
}
