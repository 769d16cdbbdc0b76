// Stand-in name: OkHttp's URL (okhttp3.HttpUrl) under an obfuscated package, wrapping the served
// one: f() is newBuilder; its builder's a() addPathSegments, b() addQueryParameter, c() build. The
// companion's toHttpUrlOrNull hands on to OkHttp's.
package Pa

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull as okToHttpUrlOrNull

class HttpUrl(@JvmField val url: okhttp3.HttpUrl) {
    fun f(): Builder = Builder(url.newBuilder())

    class Builder(private val builder: okhttp3.HttpUrl.Builder) {
        fun a(pathSegments: String): Builder {
            builder.addPathSegments(pathSegments)
            return this
        }

        fun b(name: String, value: String?): Builder {
            builder.addQueryParameter(name, value)
            return this
        }

        fun c(): HttpUrl = HttpUrl(builder.build())
    }

    companion object {
        fun String.toHttpUrlOrNull(): HttpUrl? = okToHttpUrlOrNull()?.let { HttpUrl(it) }
    }
}
