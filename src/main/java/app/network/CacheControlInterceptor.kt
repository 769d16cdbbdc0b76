/*
 * Rewrites the caching headers on successful responses after the request has gone down the chain.
 * Such a response gets a public one-hour max-age unless its path contains one of the listed API
 * paths.
 */
package app.network

import app.http.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class CacheControlInterceptor : Interceptor {

    companion object {
        val CACHEABLE_PATHS = listOf(
            "/api/login",
            "/api/profile",
            "/api/child-items",
            "/api/page-structure",
            "/api/trial",
            "/api/subscription"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val path = response.request.url.encodedPath
            // This is a case-sensitive substring match, so /api/profile/42 counts as listed while
            // /API/profile does not.
            val cacheable = CACHEABLE_PATHS.any { cachePath ->
                path.contains(cachePath, ignoreCase = false)
            }
            // Responses for the listed paths are left untouched; all others are cached for one hour.
            if (!cacheable) {
                val unit = TimeUnit.HOURS
                val toSeconds = unit.toSeconds(1)
                val cap = Int.Companion.MAX_VALUE
                // One hour is 3600 seconds, well below Int.MAX_VALUE, so maxAgeSeconds is 3600;
                // the clamp only matters for a duration that overflows an Int.
                val maxAgeSeconds = if (toSeconds > cap.toLong()) cap else toSeconds.toInt()
                val cacheControl = CacheControl(false, false, maxAgeSeconds, -1, false, false, false, -1, -1, false, false, false, null)
                val builder = response.newBuilder()
                builder.removeHeader("Pragma")
                builder.removeHeader("Cache-Control")
                val str = "public, $cacheControl"
                builder.header("Cache-Control", str)
                return builder.build()
            }
        }
        return response
    }
}
