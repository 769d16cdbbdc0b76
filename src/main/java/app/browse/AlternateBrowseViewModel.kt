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
 * Alternate browse screen ViewModel.
 *
 * Uses identical functionality to the standard browse screen
 */
class AlternateBrowseViewModel(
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
    repository, parentalControlsManager, subscriptionManager, searchManager,
    appNavigationManager, karaokeItemRepository, deepLinkManager,
    profileManager, userManager, trialManager, languageManager
)
