// Stand-in name: OkHttp's request builder (okhttp3.Request.Builder) under an obfuscated name,
// handing on to the served one: x() delete, H() head, O() patch, P() post, R() put, q() addHeader,
// s() build.
package A3

import okhttp3.Request
import okhttp3.RequestBody

class Builder {
    private val builder = Request.Builder()

    fun url(url: Pa.HttpUrl): Builder {
        builder.url(url.url)
        return this
    }

    fun x(body: RequestBody?): Builder {
        builder.delete(body)
        return this
    }

    fun H(): Builder {
        builder.head()
        return this
    }

    fun method(method: String, body: RequestBody?): Builder {
        builder.method(method, body)
        return this
    }

    fun O(body: RequestBody): Builder {
        builder.patch(body)
        return this
    }

    fun P(body: RequestBody): Builder {
        builder.post(body)
        return this
    }

    fun R(body: RequestBody): Builder {
        builder.put(body)
        return this
    }

    fun q(name: String, value: String): Builder {
        builder.addHeader(name, value)
        return this
    }

    fun s(): Request = builder.build()
}
