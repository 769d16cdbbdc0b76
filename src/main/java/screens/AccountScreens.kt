/*
 * Draws the login, sign-up and account settings screens. Each static entry point wraps its
 * composable in a lambda, casts it to a Function2 over Composer and Int, and calls it with the
 * composer from ComposerBridge, passing 0 and ignoring changed. The login and account screens
 * start a non-forced reload on first composition. All three screens share Fields for the e-mail
 * and password inputs. For login that state lives in the view model, and for sign-up it lives in
 * the screen.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.account.AccountSettingsViewModel
import app.account.settings.OpenUrlAction
import app.login.UserAccount
import app.login2.LoginViewModel
import app.login2.LoginViewModel2
import app.login2.loginWithCredentials
import app.ui.account.EmailCheckAction
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.launch
import runtime.ComposerBridge

/**
 * The login (NavDestinationContent 9), sign-up (10) and account settings (12) screens, drawn from
 * their view models: the first commit's own composables for them are not in the tree.
 */
object AccountScreens {
    /**
     * The three entry points differ only in which screen they draw, and each relies on show for
     * the composer hand-off.
     */
    @JvmStatic fun loginScreen(viewModel: LoginViewModel, composer: Any?, changed: Int) = show(composer) { LoginScreen(viewModel) }
    @JvmStatic fun secondLoginScreen(viewModel: LoginViewModel2, composer: Any?, changed: Int) = show(composer) { SignUpScreen(viewModel) }
    @JvmStatic fun accountSettingsScreen(viewModel: AccountSettingsViewModel, composer: Any?, changed: Int) = show(composer) { AccountSettingsScreen(viewModel) }

    /**
     * Callers hold only an untyped composer, so the content is invoked directly instead of being
     * composed by a parent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun show(composer: Any?, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    /** E-mail and password; the login and reset buttons check the e-mail first (EmailCheckAction). */
    @Composable
    private fun LoginScreen(viewModel: LoginViewModel) {
        // Keyed on the view model, so this runs once per view model and not on each recomposition.
        // false does not force a load, unlike refresh's true.
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        val context = LocalContext.current
        val focusManager = LocalFocusManager.current
        // The login and reset actions differ only in their last argument, 0 for login and 1 for
        // reset. remember keeps the same instance until the view model, context or focus manager
        // changes.
        val login = remember(viewModel, context, focusManager) { EmailCheckAction(viewModel, context, focusManager, 0) }
        val reset = remember(viewModel, context, focusManager) { EmailCheckAction(viewModel, context, focusManager, 1) }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // The fields write into the view model's own states, so typed text stays with the view
            // model rather than this composition.
            Fields(viewModel.emailField, viewModel._passwordField)
            // Done draws nothing, and neither branch disables the buttons, so they stay clickable
            // while loading.
            when (viewModel.loadingState.value) {
                LoadingState.Loading -> CircularProgressIndicator()
                LoadingState.Error -> Text(stringResource(R.string.login_failed), color = MaterialTheme.colorScheme.error)
                LoadingState.Done -> Unit
            }
            Button(onClick = login) { Text(stringResource(R.string.login_title)) }
            TextButton(onClick = reset) { Text(stringResource(R.string.login_forgot_password)) }
            // Sign-up is reached by route, and its screen starts with empty fields rather than the
            // e-mail typed here.
            TextButton(onClick = { viewModel.navigationManager.navigate(NavigationRoutes.SIGN_UP) }) { Text(stringResource(R.string.sign_up_title)) }
        }
    }

    /** E-mail and password that the guest session is linked to (loginWithCredentials). */
    @Composable
    private fun SignUpScreen(viewModel: LoginViewModel2) {
        // This is plain remembered state, so the entries are lost when the screen leaves
        // composition.
        val email = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Fields(email, password)
            // Only Loading shows a spinner. An Error state shows nothing on this screen.
            if (viewModel.loadingStateFlow.collectAsState().value == LoadingState.Loading) CircularProgressIndicator()
            // The request runs in the view model's scope, so it outlives this composition. Each
            // tap launches a new coroutine, even while an earlier one is still running.
            Button(onClick = { viewModel.scope.launch { loginWithCredentials(viewModel, email.value, password.value) } }) {
                Text(stringResource(R.string.sign_up_title))
            }
        }
    }

    @Composable
    private fun Fields(email: MutableState<String>, password: MutableState<String>) {
        // The e-mail field asks for the e-mail keyboard. The password field masks its text but
        // keeps the default keyboard.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            label = { Text(stringResource(R.string.login_email)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            label = { Text(stringResource(R.string.login_password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
    }

    /** The signed-in user's e-mail, account pages (OpenUrlAction) and logout, or for a guest the login and sign-up; then the product registration. */
    @Composable
    private fun AccountSettingsScreen(viewModel: AccountSettingsViewModel) {
        // Keyed on the view model, so a non-forced reload runs once when the screen first
        // composes.
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.account_settings_title), style = MaterialTheme.typography.headlineMedium)
            // A null profile falls to the guest branch, and a non-null profile of another type
            // makes this cast throw.
            val user = viewModel.userProfile as UserAccount?
            if (viewModel.hasAccount() && user != null) {
                Text(user.email.orEmpty())
                val context = LocalContext.current
                // 0 and 1 choose which account page opens, manage or delete. Both are remembered
                // per user and context.
                val manage = remember(user, context) { OpenUrlAction(user, context, 0) }
                val delete = remember(user, context) { OpenUrlAction(user, context, 1) }
                TextButton(onClick = { manage.invoke() }) { Text(stringResource(R.string.account_manage)) }
                TextButton(onClick = { delete.invoke() }) { Text(stringResource(R.string.account_delete)) }
                // Logout is passed as a method reference, so the click calls the view model
                // directly.
                Button(onClick = viewModel::logout) { Text(stringResource(R.string.account_logout)) }
            } else {
                Text(stringResource(R.string.account_guest))
                Button(onClick = viewModel::openLogin) { Text(stringResource(R.string.login_title)) }
                TextButton(onClick = viewModel::openSignUp) { Text(stringResource(R.string.sign_up_title)) }
            }
            // Always offered, as the first commit's screen does: a guest is sent to the login first.
            TextButton(onClick = viewModel::onProductRegistration) { Text(stringResource(R.string.account_product_registration)) }
            // canRestore is read during composition, so the restore button follows its value as of
            // the last recomposition.
            if (viewModel.canRestore) TextButton(onClick = viewModel::startRestore) { Text(stringResource(R.string.restore)) }
        }
    }
}
