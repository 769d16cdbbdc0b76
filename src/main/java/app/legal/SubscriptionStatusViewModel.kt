/*
 * Connects SubscriptionStatusManager to a screen. The manager's public state is read directly, and
 * each load refreshes only the trial description.
 */
package app.legal

import app.core.LocaleHolder
import app.core.SubscriptionStatusManager
import app.karaoke.songs.BaseViewModel
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * Shows the subscription status the manager keeps (subscribed, store, serial number, device id,
 * trial); each load describes the trial anew, as the manager's own text is taken only once.
 */
class SubscriptionStatusViewModel(
    appNavigationManager: AppNavigationManager,
    val subscriptionStatusManager: SubscriptionStatusManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    override suspend fun loadData() {
        // Writes the manager's backing _trialText, so the fresh text reaches every reader of that
        // value, not only this screen. It is written before Done is set.
        subscriptionStatusManager._trialText.value = subscriptionStatusManager.describeTrial()
        setLoadingState(LoadingState.Done)
    }
}
