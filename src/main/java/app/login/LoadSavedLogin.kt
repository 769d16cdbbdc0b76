/*
 * Restores a saved login into the LoginManager. It reads the stored login JSON and token expiry
 * from the data store and parses the JSON. If that yields a LoginInfo, it sets both values on the
 * manager and calls onLoggedIn.
 */
package app.login

import app.related.DataStoreManager
import com.google.gson.Gson
import com.valmeria.kca.model.LoginInfo
import kotlinx.coroutines.flow.first
import timber.log.Timber

class LoadSavedLogin(private val manager: LoginManager) {
    suspend operator fun invoke(){
        with(manager) {
            try {
                // An absent key reads as an empty string, and the check below then skips the
                // restore.
                val savedLoginInfo = dataStoreManager.getDataStore(dataStoreManager.context).data.first()[DataStoreManager.nameKey] ?: ""
                val tokenExpiry = dataStoreManager.getDataStore(dataStoreManager.context).data.first()[DataStoreManager.timestampKey] ?: 0L
                if (savedLoginInfo.isNotEmpty()) {
                    val json = savedLoginInfo
                    val info: LoginInfo? = Gson().fromJson<LoginInfo>(json, LoginInfoType().type)
                    if (info != null) {
                        loginInfo = info
                        tokenExpiryMillis = tokenExpiry
                        onLoggedIn()
                    }
                }
            } catch (e: Exception) {
                // Any failure, malformed JSON included, is logged and swallowed, so the caller
                // never sees an exception.
                Timber.e("LoginManager load savedLoginInfo failed: ")
                Timber.e(e)
            }
        }
    }
}
