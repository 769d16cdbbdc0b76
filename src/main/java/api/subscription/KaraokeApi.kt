/*
 * Calls two GET endpoints, "/api/child-items" and "/api/page-structure", on the inherited base URL
 * and client, and returns the JSON result as KaraokeItem values. Both public methods follow the
 * same steps. They fill a RequestConfig with query values and headers and pass it to
 * updateAuthParams. Then they build the URL and headers, run the call synchronously, and sort the
 * response into Success, NoBodyResponse, ClientError or ServerError. A success returns the parsed
 * body; every other result throws. The private helpers encode request bodies by media type and
 * decode response bodies as JSON through Serializer.moshi.
 */
package api.subscription

import android.os.Build
import com.valmeria.kca.model.KaraokeItem
import app.callbacks.ServerException
import http.FormBody
import okhttp3.OkHttpClient
import http.HttpUrl.Companion.toHttpUrlOrNull
import http.MediaType.Companion.toMediaTypeOrNull
import http.MultipartBody
import okhttp3.ResponseBody
import httpbody.RequestBody
import httpbody.RequestBody.Companion.asRequestBody
import httpbody.RequestBody.Companion.toRequestBody
import httputil.EMPTY_REQUEST
import infrastructure.ApiClient
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.NoBodyResponse
import infrastructure.PartConfig
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.Serializer
import infrastructure.ServerError
import infrastructure.Success
import infrastructure.defaultMultiValueConverter
import infrastructure.isClientError
import infrastructure.isInformational
import json.adapter
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import kotlin.reflect.typeOf

class KaraokeApi(baseUrl: String, client: OkHttpClient) : ApiClient(baseUrl, client) {
    companion object {
        const val DEFAULT_VALUE = 0

        init {
            // Runs once, when the companion object is first initialized; the Lazy that lazy
            // returns is not stored.
            lazy(KaraokeApiLambdas(9))
        }
    }

    /**
     * Returns the list decoded from a successful response. Throws ClientException or
     * ServerException for error statuses and UnsupportedOperationException for 1xx and redirect
     * responses. Network failures from execute reach the caller unchanged.
     */
    fun getChildItems(id: String, limit: Int?, offset: Int?, allowExplicit: Boolean?): MutableList<KaraokeItem> {
        val query = mutableMapOf<String, List<String>>()
        query["id"] = listOf(id.toString())
        // limit, offset and allowExplicit are optional; a null value leaves that parameter out of
        // the query.
        if (limit != null) query["limit"] = listOf(limit.toString())
        if (offset != null) query["offset"] = listOf(offset.toString())
        if (allowExplicit != null) query["allowExplicit"] = listOf(allowExplicit.toString())
        val requestHeaders = mutableMapOf<String, String>()
        // Every request from this class sends Api-Version 2.0 alongside the JSON Accept header.
        requestHeaders["Api-Version"] = "2.0"
        requestHeaders["Accept"] = "application/json"

        // A GET with no body, so bodyFor is never reached from this method.
        val requestConfig = RequestConfig(RequestMethod.GET, "/api/child-items", requestHeaders, query, null)
        // A base URL that does not parse stops the call here, before any network work.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // This must run before the URL and headers are read from requestConfig, so anything it
        // adds to them goes into the request.
        updateAuthParams(requestConfig)
        val builder = url.newBuilder()
        // The leading slash is trimmed so the path is appended after any path the base URL already
        // has, split into segments on '/'.
        builder.addPathSegments(requestConfig.path.trimStart('/'))
        // Each value in a query list becomes its own parameter. For example, limit=10 with offset
        // left null yields only id=…&limit=10.
        for (entry in requestConfig.query.entries)
            for (item in entry.value)
                builder.addQueryParameter(entry.key, item)
        val building = builder.build()
        val headers = requestConfig.headers
        // Content-Type is filled in even though a GET carries no body; with these defaults the two
        // checks below always pass.
        if (headers["Content-Type"].isNullOrEmpty())
            headers["Content-Type"] = "application/json"
        if (headers["Accept"].isNullOrEmpty())
            headers["Accept"] = "application/json"
        check(!headers["Content-Type"].isNullOrEmpty()) { "Missing Content-Type header. This is required." }
        check(!headers["Accept"].isNullOrEmpty()) { "Missing Accept header. This is required." }
        // Only the bare type is kept, in lower case. For example, "application/json;
        // charset=utf-8" becomes "application/json".
        val mediaType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Ordinals follow RequestMethod's declaration order.
        val builderFromMethodVar = when (requestConfig.method.ordinal) {
            // Request.Builder uses GET when no method is set, so ordinal 0 needs only the URL.
            0 -> Request.Builder().url(building)
            1 -> Request.Builder().url(building).delete(bodyFor(requestConfig.body, mediaType))
            2 -> Request.Builder().url(building).head()
            3 -> Request.Builder().url(building).method("OPTIONS", null)
            4 -> Request.Builder().url(building).patch(bodyFor(requestConfig.body, mediaType))
            5 -> Request.Builder().url(building).post(bodyFor(requestConfig.body, mediaType))
            6 -> Request.Builder().url(building).put(bodyFor(requestConfig.body, mediaType))
            else -> throw NoWhenBranchMatchedException()
        }
        for (i in headers.entries)
            builderFromMethodVar.addHeader(i.key, i.value)
        // Blocks the calling thread until the response arrives, so this must not run on a thread
        // that cannot block.
        val response = client.newCall(builderFromMethodVar.build()).execute()
        // Normalized the same way as the request type, so a missing header gives null, which the
        // parsers treat as JSON.
        val contentTypeHeader = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

        // Redirects are checked before the status ranges. A status that is none of redirect, 1xx,
        // success or client error ends up as ServerError.
        var addressVar = if (response.isRedirect) {
            NoBodyResponse(response.headers.toMultimap())
        } else if (response.isInformational()) {
            NoBodyResponse(response.message, response.headers.toMultimap())
        } else if (response.isSuccessful) {
            // The body is decoded here; an empty body yields null data.
            Success(parseListBody(response.body, contentTypeHeader), response.headers.toMultimap())
        } else if (response.isClientError()) {
            // The error body is read fully as text and kept with the status code and headers.
            ClientError(response.message, response.body?.string(), response.code, response.headers.toMultimap())
        } else {
            ServerError(response.message, response.body?.string(), response.code, response.headers.toMultimap())
        }

        // Ordinals follow ResponseType's declaration order.
        return when (addressVar.responseType.ordinal) {
            // With null data, from an empty 2xx body, this cast to the non-null return type throws
            // instead of returning.
            0 -> (addressVar as Success<*>).data as MutableList<KaraokeItem>
            1 -> throw UnsupportedOperationException("Client does not support Informational responses.")
            2 -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            3 -> {
                val clientVar = addressVar as ClientError<*>
                // The exception carries the status code and the whole ClientError, headers and
                // body text included.
                throw ClientException("Client error : " + clientVar.statusCode + ' ' + (clientVar.message ?: ""), clientVar.statusCode, addressVar)
            }
            4 -> {
                addressVar as ServerError<*>
                // Only the status code and message reach ServerException; the body text read above
                // is dropped.
                throw ServerException("Server error : " + addressVar.statusCode + ' ' + (addressVar.message ?: ""))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Same request and response steps as getChildItems, but it decodes one KaraokeItem instead of
     * a list.
     */
    fun getPageStructure(supportedFeatures: ArrayList<*>, allowExplicit: Boolean?): KaraokeItem {
        val query = mutableMapOf<String, List<String>>()
        // Each element is turned into a string on its own, so [a, b] sends
        // supportedFeatures=a&supportedFeatures=b. An empty list adds no parameter at all, because
        // the loop over its values never runs.
        query["supportedFeatures"] = supportedFeatures.toList().map { defaultMultiValueConverter(it) }
        // allowExplicit is optional; a null value leaves it out of the query.
        if (allowExplicit != null) query["allowExplicit"] = listOf(allowExplicit.toString())
        val requestHeaders = mutableMapOf<String, String>()
        requestHeaders["Api-Version"] = "2.0"
        requestHeaders["Accept"] = "application/json"

        // Again a GET with no body, so the body helpers are not used on this path.
        val requestConfig = RequestConfig(RequestMethod.GET, "/api/page-structure", requestHeaders, query, null)
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        updateAuthParams(requestConfig)
        val builder = url.newBuilder()
        builder.addPathSegments(requestConfig.path.trimStart('/'))
        for (entry in requestConfig.query.entries)
            for (item in entry.value)
                builder.addQueryParameter(entry.key, item)
        val building = builder.build()
        val headers = requestConfig.headers
        if (headers["Content-Type"].isNullOrEmpty())
            headers["Content-Type"] = "application/json"
        if (headers["Accept"].isNullOrEmpty())
            headers["Accept"] = "application/json"
        check(!headers["Content-Type"].isNullOrEmpty()) { "Missing Content-Type header. This is required." }
        check(!headers["Accept"].isNullOrEmpty()) { "Missing Accept header. This is required." }
        val mediaType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Ordinals follow RequestMethod's declaration order.
        val builderFromMethodVar = when (requestConfig.method.ordinal) {
            0 -> Request.Builder().url(building)
            1 -> Request.Builder().url(building).delete(bodyFor(requestConfig.body, mediaType))
            2 -> Request.Builder().url(building).head()
            3 -> Request.Builder().url(building).method("OPTIONS", null)
            4 -> Request.Builder().url(building).patch(bodyFor(requestConfig.body, mediaType))
            5 -> Request.Builder().url(building).post(bodyFor(requestConfig.body, mediaType))
            6 -> Request.Builder().url(building).put(bodyFor(requestConfig.body, mediaType))
            else -> throw NoWhenBranchMatchedException()
        }
        for (i in headers.entries)
            builderFromMethodVar.addHeader(i.key, i.value)
        val response = client.newCall(builderFromMethodVar.build()).execute()
        val contentTypeHeader = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

        var addressVar = if (response.isRedirect) {
            NoBodyResponse(response.headers.toMultimap())
        } else if (response.isInformational()) {
            NoBodyResponse(response.message, response.headers.toMultimap())
        } else if (response.isSuccessful) {
            Success(parseItemBody(response.body, contentTypeHeader), response.headers.toMultimap())
        } else if (response.isClientError()) {
            ClientError(response.message, response.body?.string(), response.code, response.headers.toMultimap())
        } else {
            ServerError(response.message, response.body?.string(), response.code, response.headers.toMultimap())
        }

        // Ordinals follow ResponseType's declaration order.
        return when (addressVar.responseType.ordinal) {
            // An empty success body gives null data, and this cast then throws just as in
            // getChildItems.
            0 -> (addressVar as Success<*>).data as KaraokeItem
            1 -> throw UnsupportedOperationException("Client does not support Informational responses.")
            2 -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            3 -> {
                val clientVar = addressVar as ClientError<*>
                throw ClientException("Client error : " + clientVar.statusCode + ' ' + (clientVar.message ?: ""), clientVar.statusCode, addressVar)
            }
            4 -> {
                addressVar as ServerError<*>
                // As in getChildItems, only the status and message reach the exception.
                throw ServerException("Server error : " + addressVar.statusCode + ' ' + (addressVar.message ?: ""))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Picks an encoding by checking, in order: a multipart type, a File body, the form-urlencoded
     * type, a rejected non-JSON type, a null body, and otherwise JSON serialization. Order matters
     * here: a File is sent as a file under any media type except multipart.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bodyFor(body: Any?, mediaType: String?): RequestBody {
        if (mediaType == "multipart/form-data") {
            // A fresh random boundary is made for each multipart body, so no part's text can match
            // it by chance.
            val builder = MultipartBody.Builder(UUID.randomUUID().toString()).setType(MultipartBody.FORM)
            (body as Map<String, PartConfig<*>>).forEach { (name, part) ->
                builder.addFormDataPart(name, part.toString())
            }
            return builder.build()
        } else if (body is File)
            // The file body takes the given media type if there is one, else the guessed one.
            return body.asRequestBody((mediaType ?: guessContentType(body)).toMediaTypeOrNull())
        else if (mediaType == "application/x-www-form-urlencoded") {
            val builder = FormBody.Builder()
            (body as Map<String, PartConfig<*>>).forEach { (name, part) ->
                builder.add(name, part.toString())
            }
            return builder.build()
        } else if (mediaType != null && (!mediaType.startsWith("application/") || !mediaType.endsWith("json"))) {
            when (mediaType) {
                "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
            }
            throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
        } else if (body == null)
            // A null body with a JSON or null media type still yields a request body, the shared
            // empty one.
            return EMPTY_REQUEST
        else
            return Serializer.moshi.adapter(Unit::class.java).toJson(body as Unit).toRequestBody((mediaType ?: "application/json").toMediaTypeOrNull())
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun parseListBody(rb: ResponseBody?, mediaType: String?): MutableList<KaraokeItem>? {
        if (rb == null) return null
        if ((List::class.java as Class<*>) == File::class.java) {
            val file = if (Build.VERSION.SDK_INT >= 26) {
                kotlin.io.path.createTempFile().toFile()
            } else {
                kotlin.io.createTempFile()
            }
            file.deleteOnExit()
            rb.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
            }
            return file as MutableList<KaraokeItem>
        }
        // Reads the whole body into memory and consumes it, so the body cannot be read again
        // afterwards.
        val responseBody = rb.string()
        when {
            responseBody.isEmpty() -> return null
            // A null Content-Type passes on to JSON parsing; a declared non-JSON type such as
            // "text/html" throws instead.
            mediaType != null && (!mediaType.startsWith("application/") || !mediaType.endsWith("json")) -> {
                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
            }
            else -> return Serializer.moshi.adapter<MutableList<KaraokeItem>>(typeOf<MutableList<KaraokeItem>>()).fromJson(responseBody)
        }
    }

    @Suppress("DEPRECATION")
    private fun parseItemBody(rb: ResponseBody?, mediaType: String?): KaraokeItem? {
        if (rb == null) return null
        if ((KaraokeItem::class.java as Class<*>) == File::class.java) {
            val file = if (Build.VERSION.SDK_INT >= 26) {
                kotlin.io.path.createTempFile().toFile()
            } else {
                kotlin.io.createTempFile()
            }
            file.deleteOnExit()
            rb.byteStream().use { inputStream ->
                FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
            }
            return file as KaraokeItem
        }
        val responseBody = rb.string()
        when {
            // An empty string is returned as null rather than parsed, so the caller's cast to
            // KaraokeItem throws.
            responseBody.isEmpty() -> return null
            mediaType != null && (!mediaType.startsWith("application/") || !mediaType.endsWith("json")) -> {
                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
            }
            else -> return Serializer.moshi.adapter(KaraokeItem::class.java).fromJson(responseBody)
        }
    }
}
