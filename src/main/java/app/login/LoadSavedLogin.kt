package app.login

import com.google.gson.Gson
import com.valmeria.kca.model.LoginInfo
import timber.log.Timber

class LoadSavedLogin(private val manager: LoginManager) {
    suspend operator fun invoke(){
        with(manager) {
            try {
                val savedLoginInfo = dataStoreManager.dataStore().cacheDao().get {
                    it.savedLoginInfo
                }
                val tokenExpiry = dataStoreManager.dataStore().cacheDao().get {
                    it.tokenExpiry
                }
                // An empty string means no saved login, as LogoutJob stores on logout.
                if (savedLoginInfo.isNotEmpty()) {
                    val json = savedLoginInfo
                    // Gson can yield null for a JSON "null" string, so it is checked below.
                    val info: LoginInfo? = Gson().fromJson<LoginInfo>(json, LoginInfoType().type)
                    if (info != null) {
                        loginInfo = info
                        tokenExpiryMillis = tokenExpiry
                        // Runs only after loginInfo and tokenExpiryMillis are restored from the
                        // cache.
                        onLoggedIn()
                    }
                }
            } catch (e: Exception) {
                // A read or parse failure is logged and leaves the user logged out.
                Timber.e("LoginManager load savedLoginInfo failed: ")
                Timber.e(e)
            }
        }
    }
}
