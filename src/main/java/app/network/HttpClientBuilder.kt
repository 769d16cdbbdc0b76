/*
 * Configures the shared ApiClient builder with a 10,000,000-byte disk cache in the app's cache
 * directory and three interceptors, then builds the client.
 */
package app.network

import android.content.Context
import api.ContextInterceptor
import app.auth.AuthInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import app.login.LoginManager
import infrastructure.ApiClient
import java.io.File

class HttpClientBuilder(context: Context) {

    val client: OkHttpClient

    init {
        val builder = ApiClient.builder
        builder.cache(Cache(File(context.cacheDir, "kml_cache"), 10_000_000L))
        // Application interceptors run in the order they were added: ContextInterceptor, then
        // CacheControlInterceptor, then AuthInterceptor.
        builder.addInterceptor(ContextInterceptor(context))
        val interceptors = builder.interceptors()
        // Added directly to the interceptor list, after the context interceptor.
        interceptors.add(CacheControlInterceptor())
        val loginManager: LoginManager? = null
        builder.addInterceptor(AuthInterceptor(loginManager))
        client = builder.build()
    }
}
