// Stand-in name: OkHttp's request body (okhttp3.RequestBody) under an invented package; a served
// body of any kind wrapped so that it is one type, handing each member on to the body it wraps.
// Its companion's extensions hand on to OkHttp's.
package httpbody

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.asRequestBody as okAsRequestBody
import okhttp3.RequestBody.Companion.toRequestBody as okToRequestBody
import okio.BufferedSink

open class RequestBody(private val body: okhttp3.RequestBody) : okhttp3.RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) = body.writeTo(sink)

    companion object {
        fun File.asRequestBody(contentType: MediaType?): RequestBody = RequestBody(okAsRequestBody(contentType))

        fun String.toRequestBody(contentType: MediaType?): RequestBody = RequestBody(okToRequestBody(contentType))
    }
}
