/*
 * Waits until the stored token expiry, with no wait if it has already passed or is 0, then
 * refreshes the session.
 */
package app.login

import kotlinx.coroutines.delay

class RefreshSessionJob(private val manager: LoginManager) {
    suspend operator fun invoke(){
        with(manager) {
            val currentTime = System.currentTimeMillis()
            if(tokenExpiryMillis > currentTime) {
                delay(tokenExpiryMillis - currentTime)
            }

            refreshSession()
        }
    }
}
