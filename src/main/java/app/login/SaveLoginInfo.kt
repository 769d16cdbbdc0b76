/*
 * Writes the manager's login info as JSON and its token expiry to the data store, in the form
 * LoadSavedLogin reads back.
 */
package app.login

import app.related.SaveSavedLogin
import app.related.SaveTokenExpiry
import com.google.gson.Gson

class SaveLoginInfo(private val manager: LoginManager) {
    suspend operator fun invoke(){
        with(manager) {
            val temp = Gson().toJson(loginInfo)!!
            dataStoreManager.runTransform(SaveSavedLogin(temp))
            dataStoreManager.runTransform(SaveTokenExpiry(tokenExpiryMillis))
        }
    }
}
