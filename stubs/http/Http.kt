// Stand-in names: the package `http` is OkHttp (okhttp3) under an invented name. HttpUrl and
// MediaType carry their companions' parsing extensions (handing on to OkHttp's), and a MediaType
// wraps OkHttp's; MultipartBody and FormBody are their builders, handing on to OkHttp's and giving
// the body as an httpbody.RequestBody.
package http

import httpbody.RequestBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull as okToHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull as okToMediaTypeOrNull

class HttpUrl private constructor() {
    companion object {
        fun String.toHttpUrlOrNull(): okhttp3.HttpUrl? = okToHttpUrlOrNull()
    }
}

class MediaType(@JvmField val type: okhttp3.MediaType) {
    override fun toString(): String = type.toString()

    companion object {
        fun String.toMediaTypeOrNull(): okhttp3.MediaType? = okToMediaTypeOrNull()
    }
}

class MultipartBody private constructor() {
    class Builder(boundary: String) {
        private val builder = okhttp3.MultipartBody.Builder(boundary)

        fun setType(type: okhttp3.MediaType): Builder {
            builder.setType(type)
            return this
        }

        fun addFormDataPart(name: String, value: String): Builder {
            builder.addFormDataPart(name, value)
            return this
        }

        /**
         * The body is returned wrapped as a plain request body, so OkHttp's MultipartBody members
         * such as its boundary and parts cannot be reached.
         */
        fun build(): RequestBody = RequestBody(builder.build())
    }

    companion object {
        @JvmField
        val FORM: okhttp3.MediaType = okhttp3.MultipartBody.FORM
    }
}

class FormBody private constructor() {
    class Builder {
        private val builder = okhttp3.FormBody.Builder()

        fun add(name: String, value: String): Builder {
            builder.add(name, value)
            return this
        }

        /**
         * Likewise the wrapped body hides FormBody's size and its name and value accessors.
         */
        fun build(): RequestBody = RequestBody(builder.build())
    }
}
