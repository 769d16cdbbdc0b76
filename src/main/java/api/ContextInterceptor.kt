/*
 * Passes every request on down the OkHttp chain and returns the chain's response as is; the
 * context parameter is not stored in a field.
 */
package api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Application interceptor built from the app context. Nothing in the app says what it adds to a
 * request, so each request is handed on unchanged.
 */
class ContextInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
