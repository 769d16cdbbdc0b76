/*
 * Holds the login dependencies and a loading state for the login screen. The top-level login
 * functions in this package write loadingState5 directly and call navigateToHome, while
 * loadingStateFlow offers the same value read-only.
 */
package app.login2

import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.login.LoginManager
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel2(
    loginManager: LoginManager,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder
) : BaseViewModel(appNavigationManager, languageManager) {

    val loginManager: LoginManager = loginManager
    val appNavigationManager: AppNavigationManager = appNavigationManager
    val loadingState5: MutableStateFlow<LoadingInterface.LoadingState>
    val loadingStateFlow: StateFlow<LoadingInterface.LoadingState>

    init {
        // The state starts at Done, so nothing shows as loading until a login call sets Loading.
        val initial = LoadingInterface.LoadingState.Done
        loadingState5 = MutableStateFlow(initial)
        loadingStateFlow = loadingState5.asStateFlow()
    }

    override suspend fun loadData() {
        // Calls the inherited setLoadingState, not loadingState5 directly.
        this.setLoadingState(LoadingInterface.LoadingState.Done)
    }

    fun navigateToHome() {
        // Done is set before switching tabs, so a Loading value left by a login attempt does not
        // stay in place after navigation.
        loadingState5.value = LoadingInterface.LoadingState.Done
        appNavigationManager.switchTab(StingrayKaraokeTabScreen.Homepage)
    }
}
