/*
 * Links the anonymous session with an email and password and shows Loading while the call runs. On
 * success it launches PostLoginAction, and on refusal or any exception it navigates home.
 */
package app.login2

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun loginWithCredentials(viewModel: LoginViewModel2, email: String, password: String) {
    try {
        viewModel.loadingState5.value = LoadingInterface.LoadingState.Loading
        val success = viewModel.loginManager.linkAnonymousWithPassword(email, password)
        if (success) {
            // Loading is cleared before PostLoginAction is launched, so that work starts with the
            // state already at Done.
            viewModel.loadingState5.value = LoadingInterface.LoadingState.Done
            viewModel.viewModelScope.launch(
                block = PostLoginAction(viewModel)
            )
        } else {
            viewModel.navigateToHome()
        }
    } catch (e: Exception) {
        Timber.tag("").e(e)
        viewModel.navigateToHome()
    }
}
