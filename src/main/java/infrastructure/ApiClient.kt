package infrastructure

import android.os.Build
import com.squareup.moshi.adapter
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.util.Locale
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_REQUEST

/**
 * Base of every API class: builds each request from a [RequestConfig], sends it through [client]
 * and sorts the answer into an [ApiResponse].
 *
 * The base URL is the system property [baseUrlKey] when that is set, so one setting points every
 * API at another server (a test's loopback server, say); otherwise it is the one given.
 */
open class ApiClient(baseUrl: String, val client: Call.Factory) {

    val baseUrl: String = System.getProperty(baseUrlKey) ?: baseUrl

    companion object {
        const val ContentType = "Content-Type"
        const val Accept = "Accept"
        const val JsonMediaType = "application/json"
        const val FormDataMediaType = "multipart/form-data"
        const val FormUrlEncMediaType = "application/x-www-form-urlencoded"
        const val XmlMediaType = "application/xml"
        const val OctetMediaType = "application/octet-stream"

        const val baseUrlKey = "org.openapitools.client.baseUrl"

        /**
         * Sent with every request that does not set the header itself (the API key goes here).
         */
        @JvmStatic
        val defaultHeaders: MutableMap<String, String> = mutableMapOf()

        /**
         * The shared builder the API clients are built from (yg.a_2.e's).
         */
        @JvmStatic
        val builder: OkHttpClient.Builder
            get() = yg.a_2.e.builder
    }

    /**
     * Adds the default headers the config does not carry yet, so a header set by the call wins.
     */
    protected fun <T> updateAuthParams(requestConfig: RequestConfig<T>) {
        for ((name, value) in defaultHeaders) {
            if (requestConfig.headers[name].isNullOrEmpty()) {
                requestConfig.headers[name] = value
            }
        }
    }

    protected fun guessContentType(file: File): String {
        val contentType = URLConnection.guessContentTypeFromName(file.name)
        return contentType ?: OctetMediaType
    }

    protected fun parameterToString(value: Any?): String = when (value) {
        null -> ""
        is Array<*> -> toMultiValue(value.asIterable(), "csv").first()
        is Iterable<*> -> toMultiValue(value, "csv").first()
        else -> value.toString()
    }

    protected inline fun <reified T> requestBody(content: T, mediaType: String?): RequestBody =
        when {
            content is File -> content.asRequestBody((mediaType ?: guessContentType(content)).toMediaTypeOrNull())
            mediaType == FormDataMediaType ->
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        @Suppress("UNCHECKED_CAST")
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            val body = part.body
                            // A file part sends the file's bytes under its name; every part keeps its
                            // own headers.
                            val disposition = "form-data; name=\"$name\"" + if (body is File) "; filename=\"${body.name}\"" else ""
                            val headers = (part.headers + ("Content-Disposition" to disposition)).toHeaders()
                            if (body is File) addPart(headers, body.asRequestBody(guessContentType(body).toMediaTypeOrNull()))
                            else if (body != null) addPart(headers, parameterToString(body).toRequestBody(null))
                        }
                    }.build()
            mediaType == FormUrlEncMediaType ->
                FormBody.Builder()
                    .apply {
                        // A part without a value is left out rather than sent empty.
                        @Suppress("UNCHECKED_CAST")
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            if (part.body != null) add(name, parameterToString(part.body))
                        }
                    }.build()
            mediaType == null || (mediaType.startsWith("application/") && mediaType.endsWith("json")) ->
                if (content == null) {
                    EMPTY_REQUEST
                } else {
                    Serializer.moshi.adapter(T::class.java).toJson(content)
                        .toRequestBody((mediaType ?: JsonMediaType).toMediaTypeOrNull())
                }
            mediaType == XmlMediaType -> throw UnsupportedOperationException("xml not currently supported.")
            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
        }

    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("DEPRECATION")
    protected inline fun <reified T : Any?> responseBody(body: ResponseBody?, mediaType: String? = JsonMediaType): T? {
        if (body == null) return null
        if (T::class.java == File::class.java) {
            // A file result is streamed into a temporary file that is removed when the process ends.
            val file = if (Build.VERSION.SDK_INT >= 26) {
                kotlin.io.path.createTempFile().toFile()
            } else {
                kotlin.io.createTempFile()
            }
            file.deleteOnExit()
            body.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
            }
            return file as T
        }
        val bodyContent = body.string()
        // An empty body, or any body of a call that answers nothing, gives null.
        if (bodyContent.isEmpty() || T::class.java == Unit::class.java) return null
        if (mediaType != null && (!mediaType.startsWith("application/") || !mediaType.endsWith("json"))) {
            throw UnsupportedOperationException("responseBody currently only supports JSON body.")
        }
        return Serializer.moshi.adapter<T>().fromJson(bodyContent)
    }

    /**
     * Sends the request and sorts the answer: redirect, informational, success (body parsed as T),
     * client error, else server error. Error bodies are kept as text.
     */
    protected inline fun <reified I, reified T : Any?> request(requestConfig: RequestConfig<I>): ApiResponse<T?> {
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        updateAuthParams(requestConfig)

        val url = httpUrl.newBuilder()
            .addPathSegments(requestConfig.path.trimStart('/'))
            .apply {
                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        val headers = requestConfig.headers
        if (headers[ContentType].isNullOrEmpty()) {
            headers[ContentType] = JsonMediaType
        }
        if (headers[Accept].isNullOrEmpty()) {
            headers[Accept] = JsonMediaType
        }
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())

        val request = when (requestConfig.method) {
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.DELETE -> Request.Builder().url(url).delete(requestBody(requestConfig.body, contentType))
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody(requestConfig.body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody(requestConfig.body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody(requestConfig.body, contentType))
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val response = client.newCall(request).execute()

        val accept = response.header(ContentType)?.substringBefore(";")?.lowercase(Locale.getDefault())

        return response.use {
            when {
                response.isRedirect -> NoBodyResponse(response.headers.toMultimap())
                response.isInformational() -> NoBodyResponse(response.message, response.headers.toMultimap())
                response.isSuccessful -> SuccessResponse(responseBody<T>(response.body, accept), response.headers.toMultimap(), response.code)
                response.isClientError() -> ClientErrorResponse(response.message, response.body?.string(), response.code, response.headers.toMultimap())
                else -> ServerErrorResponse(response.message, response.body?.string(), response.code, response.headers.toMultimap())
            }
        }
    }

    /**
     * For a call whose answer carries nothing to parse.
     */
    @JvmName("requestNoContent")
    protected inline fun <reified I> request(requestConfig: RequestConfig<I>): ApiResponse<Unit?> =
        request<I, Unit>(requestConfig)
}
