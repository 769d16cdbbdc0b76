/*
 * Gson type token for a nullable LoginInfo, used to parse saved login JSON.
 */
package app.login

import com.google.gson.reflect.TypeToken
import com.valmeria.kca.model.LoginInfo

internal class LoginInfoType : TypeToken<LoginInfo?>()
