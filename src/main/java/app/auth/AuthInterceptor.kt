/*
 * OkHttp interceptor that adds a bearer token, read from the login manager at the moment each
 * request is sent.
 */
package app.auth

import app.login.LoginManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the login token with each request, as "Authorization: Bearer <token>", once the login
 * manager holds a session. Without a manager or a session the request goes out as it is.
 */
class AuthInterceptor(private val loginManager: LoginManager?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The token is read on every request, so a login or logout applies from the next call
        // onward. An empty token counts as no token.
        val token = loginManager?.loginInfo?.token
        if (token.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
