/*
 * Draws the TV login route: a heading, then, once the load is Done, the user code with its login
 * and subscribe URLs. The entry point runs the composable lambda itself, with the bridged composer
 * and zero changed flags, as SettingsScreens.show does. The code shown comes from the view model's
 * userCode flow. The URLs come from the authentication manager's current UserCode, which is used
 * only when its code matches.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.TvLoginViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import runtime.ComposerBridge

/**
 * The TV login screen (NavDestinationContent 11), drawn from its view model: the code the relay
 * gave and the login and subscribe pages made from it (UserCode), while it loads a progress
 * indicator, without a code "not available". The first commit's own composable is not in the tree.
 */
object TvLoginScreens {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun tvLoginScreen(viewModel: TvLoginViewModel, composer: Any?, changed: Int) {
        val content: @Composable () -> Unit = { TvLoginScreen(viewModel) }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun TvLoginScreen(viewModel: TvLoginViewModel) {
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        val code = viewModel.userCode.collectAsState().value
        // The view model keeps the code; its URLs are the manager's UserCode for that code.
        val userCode = viewModel.authenticationManager.currentUserCode?.takeIf { it.code == code }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.tv_login_title), style = MaterialTheme.typography.headlineMedium)
            when (viewModel.loadingState.value) {
                LoadingState.Loading -> CircularProgressIndicator()
                LoadingState.Error -> Text(stringResource(R.string.unavailable_item_title))
                // If the state is Done but the manager has no user code, or holds a different
                // code, nothing shows under the heading. A code is therefore never shown with
                // another code's URLs.
                LoadingState.Done -> if (userCode != null) {
                    Text(stringResource(R.string.tv_login_code))
                    Text(userCode.code, style = MaterialTheme.typography.displaySmall)
                    Text(stringResource(R.string.tv_login_login_url))
                    Text(userCode.fullLoginUrl)
                    Text(stringResource(R.string.tv_login_subscribe_url))
                    Text(userCode.fullSubscriptionUrl)
                }
            }
        }
    }
}
