/*
 * Tracks the user code from the authentication manager. The view model registers a kind-0
 * TvToWebListener on creation and removes it in onCleared, so callbacks reach it only while it
 * lives. loadData copies the current code into userCode. When there is no code, or any exception
 * occurs, it asks the manager to reconnect and reports Error; otherwise it reports Done. The
 * listener reloads when the code changes and reruns loadData when authentication completes.
 */
package app.account

import app.karaoke.songs.SubscriptionViewModel
import app.login.TrialManager
import app.login.UserSession
import app.core.LocaleHolder
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.tvtoweb.AuthenticationManager
import kotlinx.coroutines.flow.MutableStateFlow

open class TvLoginViewModel(
    userManager: UserSession,
    val authenticationManager: AuthenticationManager,
    appNavigationManager: AppNavigationManager,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : SubscriptionViewModel(userManager, appNavigationManager, trialManager, languageManager) {
    val userCode = MutableStateFlow<String?>(null)
    /**
     * Kind 0 selects the view model branches in TvToWebListener.
     */
    val listener = TvToWebListener(this, 0)

    init {
        authenticationManager.addListener(listener)
    }

    override fun onCleared() {
        super.onCleared()

        authenticationManager.removeListener(listener)
    }

    override suspend fun loadData() {
        try {
            setLoadingState(LoadingState.Loading)

            // Becomes null when the manager has no current code, which sends loadData down the
            // Error path.
            userCode.value = authenticationManager.currentUserCode?.code

            val loadingState = if (userCode.value == null) {
                authenticationManager.reconnect()
                LoadingState.Error
            } else {
                LoadingState.Done
            }

            setLoadingState(loadingState)
        } catch (e: Exception) {
            authenticationManager.reconnect()
            setLoadingState(LoadingState.Error)
        }
    }
}
