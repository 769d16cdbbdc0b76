// Stand-in name: an HTTP inspector's OkHttp interceptor (okhttp3.Interceptor built from a Context)
// under an obfuscated name; the inspector library is not served, so this one records each exchange
// in the log: method, URL, status and time taken.
package u7

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The context is ignored, while the real inspector's interceptor uses it for its store.
 */
class a_2(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d("HTTP", "${request.method} ${request.url} -> ${response.code} (${tookMs} ms)")
        return response
    }
}
