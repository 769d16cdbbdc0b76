/*
 * Runs the login screen's two buttons as suspend blocks in the Function2 shape that a coroutine
 * launch takes. LoginCoroutine signs in with the view model's e-mail and password fields, then
 * opens the settings or shows the error. SubmitCodeCoroutine asks for a reset for the e-mail
 * field. Both read the fields when they run, not when they are built.
 */
package app.login2

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The login button with a valid e-mail: signs in with the two fields; a refused login shows the
 * error state, a login opens the account settings.
 */
class LoginCoroutine(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : LoginAction() {
    override suspend fun run() {
        viewModel.setLoadingState(LoadingState.Loading)
        if (viewModel.loginManager.loginWithPassword(viewModel.emailField.value, viewModel._passwordField.value)) {
            viewModel.setLoadingState(LoadingState.Done)
            // Done is set before this, so the form has left Loading when it is replaced. The
            // navigation itself runs on the main dispatcher.
            withContext(Dispatchers.Main) { viewModel.navigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS, replaceTop = true) }
        } else {
            viewModel.onLoginFailed()
        }
    }
}

/** The reset button with a valid e-mail: asks the login service to send that e-mail a reset. */
class SubmitCodeCoroutine(private val viewModel: LoginViewModel, continuation: Continuation<*>?) : LoginAction() {
    override suspend fun run() {
        viewModel.loginManager.requestPasswordReset(viewModel.emailField.value)
    }
}

/** A login action in the form the decompiled launch calls take: a suspend block as a Function2. */
abstract class LoginAction : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    abstract suspend fun run()

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}
