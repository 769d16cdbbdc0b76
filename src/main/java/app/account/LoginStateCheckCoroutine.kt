/*
 * Runs one login check for a LoadingViewModel. It marks the flow Loading, passes the view model's
 * three flags to syncPreferences and marks Done. It then pushes ApiRepository(null) when the check
 * reports logged in, and otherwise navigates to FallbackRoute. An exception also ends in Done and
 * the fallback route, so a failure does not leave the state at Loading.
 */
package app.account

import app.navigation.navigate
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginStateCheckCoroutine(private val viewModel: LoadingViewModel) {
    suspend fun run() {
        try {
            viewModel.loadingStateFlow.value = LoadingState.Loading
            val loggedIn =
                viewModel.loginManager.syncPreferences(
                    viewModel.loggedInState.value,
                    viewModel.profileState.value,
                    viewModel.subscriptionState.value,
                )
            viewModel.loadingStateFlow.value = LoadingState.Done

            if (loggedIn) {
                // The push is launched on the view model's scope, so run returns without waiting
                // for it.
                viewModel.viewModelScope.launch {
                    viewModel.navigationManager.push(ApiRepository(null))
                }
            } else {
                navigate(null, null, false, FallbackRoute)
            }
        } catch (e: Exception) {
            Timber.tag("").e(e)
            viewModel.loadingStateFlow.value = LoadingState.Done
            navigate(null, null, false, FallbackRoute)
        }
    }
}
