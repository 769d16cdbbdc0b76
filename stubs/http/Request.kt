// Stand-in name: OkHttp's request (okhttp3.Request) under the invented package `http`; the sources
// build one only through its Builder, whose calls hand on to okhttp3.Request.Builder.
package http

abstract class Request {
    /**
     * Offers only url, addHeader, post and build of OkHttp's Request.Builder.
     */
    class Builder {
        private val builder = okhttp3.Request.Builder()

        fun url(url: String): Builder = apply { builder.url(url) }

        fun addHeader(name: String, value: String): Builder = apply { builder.addHeader(name, value) }

        fun post(body: okhttp3.RequestBody): Builder = apply { builder.post(body) }

        fun build(): okhttp3.Request = builder.build()
    }
}
