/*
 * A suspend block, run once the guest session is linked, that opens the account settings. It
 * switches to the main dispatcher itself, so it can be launched from any dispatcher.
 */
package app.login2

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** After the guest session is linked to the account: the account settings open in the form's place. */
class PostLoginAction(private val viewModel: LoginViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            viewModel.appNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS, replaceTop = true)
        }
    }
}
