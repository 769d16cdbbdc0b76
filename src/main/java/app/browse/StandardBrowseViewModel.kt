package app.browse

import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.login.ProfileManager
import app.login.SubscriptionManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.ui.navigation.AppNavigationManager

/**
 * Standard browse screen ViewModel.
 *
 * Extends BrowseViewModel with no additional customization.
 */
class StandardBrowseViewModel(
    repository: SongsRepository,
    parentalControlsManager: ParentalControlsManager,
    subscriptionManager: SubscriptionManager,
    searchManager: SearchStateHolder,
    appNavigationManager: AppNavigationManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    profileManager: ProfileManager,
    userManager: UserSession,
    trialManager: TrialManager,
    languageManager: LocaleHolder
) : BrowseViewModel(
    repository, parentalControlsManager, subscriptionManager,
    searchManager, appNavigationManager, karaokeItemRepository,
    deepLinkManager, profileManager, userManager, trialManager, languageManager
)
