// Stand-in name: OkHttp's client builder (okhttp3.OkHttpClient.Builder) under an obfuscated name;
// the project reads it only through yg.a_2.e and never writes this name. `k` is the cache, `d` the
// network interceptor list, `a` adds an application interceptor; each hands on to the served builder.
package bg

import okhttp3.Interceptor
import okhttp3.OkHttpClient

class g0_2 {
    @JvmField
    val builder = OkHttpClient.Builder()

    var k: g_2? = null
        set(value) {
            field = value
            builder.cache(value)
        }

    val d: MutableList<Interceptor>
        get() = builder.networkInterceptors()

    fun a(interceptor: Interceptor): g0_2 {
        builder.addInterceptor(interceptor)
        return this
    }
}
