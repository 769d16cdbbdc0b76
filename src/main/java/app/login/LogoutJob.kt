/*
 * Logs out through the LoginManager. It cancels the refresh job, waits one second, then clears the
 * login info, token expiry, profile data and user data. It erases the saved login and expiry, then
 * logs in as a guest.
 */
package app.login

import app.related.SaveSavedLogin
import app.related.SaveTokenExpiry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogoutJob(private val manager: LoginManager) {
    suspend operator fun invoke(){
        with(manager) {
            refreshJob?.cancel()
            delay(1000L)

            loginInfo = null
            tokenExpiryMillis = 0L

            // The clears run later in each manager's own scope; the lock covers only the launch,
            // not the clear itself.
            synchronized(profileManager) {
                profileManager.ioScope.launch {
                    profileManager.clear()
                }
            }
            synchronized(userManager) {
                userManager.scope.launch {
                    userManager.clear()
                }
            }
            // The saved login is erased before loginAsAnonymous saves the guest's.
            dataStoreManager.runTransform(SaveSavedLogin("") )
            dataStoreManager.runTransform(SaveTokenExpiry(0L))

            loginAsAnonymous()
        }
    }
}
