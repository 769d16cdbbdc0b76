/*
 * Holds login, subscription and profile state in Compose-observable properties and sends the user
 * to the login or subscription screens. refreshState reads this state from UserSession. An
 * observer registered on userLive in init is removed in onCleared. The companion checks trial
 * expiry and shows a dialog when the trial has expired.
 */
package app.karaoke.songs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.login.UserAccount
import app.login.UserSession
import app.navigation.lambda.NavigationTarget
import app.ui.navigation.AppNavigationManager
import app.core.LocaleHolder
import app.ui.compose.ComposeHost
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import app.login.TrialManager

abstract class SubscriptionViewModel protected constructor(
    private val userManager: UserSession,
    appNavigationManager: AppNavigationManager,
    private val trialManager: TrialManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    var subscriptionAction: (() -> Unit)? = null
    var loginAction: (() -> Unit)? = null

    private val appNavigationManager = appNavigationManager

    var loggedIn by mutableStateOf(false)
        private set
    /**
     * Comes from hasPoints, so a user counts as subscribed when the session reports points.
     */
    var subscribed by mutableStateOf(false)
        private set
    var userProfile by mutableStateOf<UserAccount?>(null)
        private set

    open fun requireLogin() {
        // invoke returns Unit, which is never null, so navigation to LOGIN happens only when
        // loginAction is null.
        loginAction?.invoke() ?: run {
            appNavigationManager.navigate(NavigationRoutes.LOGIN)
        }
    }

    open fun requireSubscription() {
        // Same fallback rule: SUBSCRIPTION is opened only when no subscriptionAction is set.
        subscriptionAction?.invoke() ?: run {
            appNavigationManager.navigate(NavigationRoutes.SUBSCRIPTION)
        }
    }

    open fun refreshState() {
        loggedIn = userManager.isLoggedIn()
        subscribed = userManager.hasPoints()
        userProfile = userManager.userLive.value as UserAccount?
    }

    /**
     * Declared above init because initializers run in order, so the observer exists before init
     * registers it.
     */
    private val userObserver = NavigationTarget(this, 13)

    init {
        // observeForever is not tied to a lifecycle, which is why onCleared must remove the
        // observer.
        userManager.userLive.observeForever(userObserver)
    }

    override fun onCleared() {
        super.onCleared()
        userManager.userLive.removeObserver(userObserver)
    }

    companion object {
        @JvmStatic
        fun showTrialDialogIfEligible(vm: SubscriptionViewModel) =
            vm.trialManager.isTrialExpired().also {
                if (it) ComposeHost.show {
                    TrialExpiredDialog(vm)
                }
            }
    }
}
