/*
 * Links the anonymous session using the access token from an action event, then either launches
 * follow-up work or navigates home.
 */
package app.login2

import app.event.ActionEvent
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun loginStatusCheck(viewModel: LoginViewModel2, request: ActionEvent) {
    try {
        val isLinked = viewModel.loginManager.linkAnonymousWithAccessToken(request.accessToken.token)
        if (isLinked) {
            viewModel.loadingState5.value = LoadingInterface.LoadingState.Done
            // The launched block is not awaited, so this function returns as soon as it starts.
            viewModel.viewModelScope.launch(
                block = BooleanFunctionReference(viewModel)
            )
        } else {
            viewModel.navigateToHome()
        }
    } catch (e: Exception) {
        // Exceptions are logged, not rethrown, so a failed link ends on the same home path as a
        // refused one.
        Timber.tag("").e(e)
        viewModel.navigateToHome()
    }
}
