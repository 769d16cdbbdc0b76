/*
 * Loads the favorites screen by refreshing the subscription view model's login, subscription and
 * profile state, then marking loading as done.
 */
package app.favorites

import app.core.LocaleHolder
import app.karaoke.songs.SubscriptionViewModel
import app.login.TrialManager
import app.login.UserSession
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * Favorites belong to a signed-in user, so loading reads the login, subscription and profile
 * state the screen decides on.
 */
class FavoritesViewModel(
    userManager: UserSession,
    appNavigationManager: AppNavigationManager,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : SubscriptionViewModel(userManager, appNavigationManager, trialManager, languageManager) {

    override suspend fun loadData() {
        // Loading is marked done only after refreshState returns.
        refreshState()
        setLoadingState(LoadingState.Done)
    }
}
