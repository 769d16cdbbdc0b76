/*
 * Routes authentication-manager callbacks to one of two owners chosen by kind: 0 means the owner
 * is a TvLoginViewModel, and any other value means a LoginManager. For the view model it reloads
 * when the code changes and reruns loadData on completion. For the login manager it signs in with
 * the session id and reconnects when the connection drops. A kind that does not match the owner's
 * type makes the cast throw.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.core.deviceType
import app.login.LoginManager
import com.valmeria.kca.model.LoginInfo
import com.valmeria.tvtoweb.TvToWebReceiveListener
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class TvToWebListener(
    val owner: Any,
    val kind: Int,
) : TvToWebReceiveListener {

    override fun onAuthenticationCompleted(sessionId: String) {
        when (kind) {
            0 -> {
                val tvViewModel = owner as TvLoginViewModel
                // loadData suspends, so it is launched on the view model's scope and the callback
                // returns at once.
                tvViewModel.viewModelScope.launch {
                    tvViewModel.loadData()
                }
            }
            else -> {
                val loginManager = owner as LoginManager
                // Locking on the login manager keeps this sign-in from interleaving with other
                // code that locks the same object while it writes language, expiry and loginInfo.
                synchronized(loginManager) {
                    try {
                        // The default locale tag, such as en-US, is stored before the login call.
                        loginManager.language = Locale.getDefault().toLanguageTag()
                        val loginApi = loginManager.kcaService.getMainApi()
                        val deviceId = loginManager.deviceManager.getDeviceId()
                        val info: LoginInfo = loginApi.loginWithSession(
                            deviceId,
                            sessionId,
                            loginManager.deviceManager.deviceType(),
                        )
                        // Expiry and loginInfo are stored before onLoggedIn, which runs last.
                        loginManager.updateTokenExpiry(info.durationMs)
                        loginManager.loginInfo = info
                        loginManager.onLoggedIn()
                    } catch (e: Exception) {
                        // A failure is logged and swallowed: loginInfo keeps its previous value
                        // and onLoggedIn is not called.
                        Timber.tag("LoginManager").e(e)
                    }
                }
            }
        }
    }

    override fun onCodeChanged(code: String?) {
        when (kind) {
            0 -> {
                (owner as TvLoginViewModel).reload(true)
            }
            else -> {
            }
        }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        when (kind) {
            0 -> {
            }
            else -> {
                // Only a lost connection triggers a reconnect; regaining it does nothing.
                if (!isConnected) {
                    (owner as LoginManager).authenticationManager.reconnect()
                }
            }
        }
    }

}
