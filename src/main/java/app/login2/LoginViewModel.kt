/*
 * Holds the login form's state for the login actions. The e-mail and password are Compose state
 * that the screen writes and the actions read, and the login manager and navigation manager are
 * exposed for the actions to call. Loading has nothing of its own to fetch.
 */
package app.login2

import androidx.compose.runtime.mutableStateOf
import app.core.LocaleHolder
import app.karaoke.songs.SubscriptionViewModel
import app.login.LoginManager
import app.login.TrialManager
import app.login.UserSession
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * The e-mail and password login: the screen writes the two fields, and the login actions read
 * them and sign in through [loginManager].
 */
class LoginViewModel(
    userManager: UserSession,
    val loginManager: LoginManager,
    appNavigationManager: AppNavigationManager,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : SubscriptionViewModel(userManager, appNavigationManager, trialManager, languageManager) {
    val navigationManager = appNavigationManager
    val emailField = mutableStateOf("")
    val _passwordField = mutableStateOf("")

    override suspend fun loadData() {
        // refreshState runs first, so the screen leaves Loading only once the inherited login and
        // subscription state is current.
        refreshState()
        setLoadingState(LoadingState.Done)
    }

    /**
     * A login through another account provider failed: the screen shows the error state.
     */
    fun onLoginFailed() {
        setLoadingState(LoadingState.Error)
    }
}
