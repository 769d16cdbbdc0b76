/*
 * Holds the state that LoginStateCheckCoroutine reads and writes: a loading flow and three Compose
 * booleans that are passed, in order, to syncPreferences. loadData loads nothing and only reports
 * Done.
 */
package app.account

import androidx.compose.runtime.mutableStateOf
import app.login.LoginManager
import app.karaoke.songs.BaseViewModel
import app.core.LocaleHolder
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow

class LoadingViewModel(
    val loginManager: LoginManager,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {
    val navigationManager = appNavigationManager
    /**
     * Starts at Done, so nothing shows as loading until a check begins.
     */
    val loadingStateFlow = MutableStateFlow<LoadingState>(LoadingState.Done)
    val loggedInState = mutableStateOf(false)
    val profileState = mutableStateOf(false)
    val subscriptionState = mutableStateOf(false)

    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }
}
