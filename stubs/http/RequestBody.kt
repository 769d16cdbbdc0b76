// Stand-in name: OkHttp's request body (okhttp3.RequestBody) under the invented package `http`;
// the sources reach it only through its companion's String.toRequestBody, which hands on to OkHttp's.
package http

import okhttp3.RequestBody.Companion.toRequestBody as okHttpRequestBody

abstract class RequestBody {
    companion object {
        fun String.toRequestBody(contentType: MediaType?): okhttp3.RequestBody = okHttpRequestBody(contentType?.type)
    }
}
