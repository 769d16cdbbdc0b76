/*
 * Loads one party mix by id and passes it on. fetch builds a GET request for the party mix path on
 * the base URL of the client that service.apis.partyMixApi() returns, applies that client's auth
 * and default JSON headers, and runs it on the client's OkHttp client. The response is sorted by
 * status into success, client error or server error wrappers. A success body is read as JSON into
 * a KaraokeItem, and every other kind ends in an exception. Only a decoded item reaches
 * ApiRepository.onPartyMixLoaded together with service and callback. requestBody encodes bodies
 * for methods that carry one, but the GET built here never calls it.
 */
package app.api

import android.os.Build
import app.queuelog.SourceLog
import com.valmeria.kca.model.KaraokeItem
import app.callbacks.ServerException
import infrastructure.ApiClient
import infrastructure.ApiClientUtils
import infrastructure.ClientErrorResponse
import infrastructure.ClientException
import infrastructure.HttpMethod
import infrastructure.RequestConfig
import infrastructure.ResponseType
import infrastructure.Serializer
import infrastructure.ServerErrorResponse
import infrastructure.SuccessResponse
import infrastructure.UnsupportedResponse
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.Locale
import java.util.UUID
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST

/**
 * partyMixId is pasted into the path as given, so an id of 42 yields the path /api/partyMix/42.
 */
class PartyMixFetcher(private val service: ApiRepository, private val partyMixId: String, private val callback: SourceLog) {
    /**
     * Any exception from URL parsing, the call, decoding or the error branches leaves fetch before
     * onPartyMixLoaded, so the callback is reached only on success.
     */
    suspend fun fetch() {
        val api = service.apis.partyMixApi()
        val localVariableConfig = RequestConfig(
            HttpMethod.GET,
            "/api/partyMix/{partyMixId}".replace("{partyMixId}", partyMixId),
            mutableMapOf("Api-Version" to "2.0", "Accept" to "application/json"),
            mutableMapOf<String, List<String>>(),
            null
        )

        // baseUrl must parse as an http or https URL, or fetch stops here before anything is sent.
        val url = api.baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Auth runs before the headers and query are read below, so whatever it writes into the
        // config is part of the request.
        ApiClient.applyAuth(api, localVariableConfig)
        val urlBuilder = url.newBuilder()
        urlBuilder.addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of a key becomes its own parameter, so a to [1, 2] yields ?a=1&a=2; the map
        // is empty here.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val requestUrl = urlBuilder.build()

        // JSON is assumed when no content type or accept header was given
        val requestHeaders = localVariableConfig.headers
        if (requestHeaders["Content-Type"].isNullOrEmpty()) {
            requestHeaders["Content-Type"] = "application/json"
        }
        if (requestHeaders["Accept"].isNullOrEmpty()) {
            requestHeaders["Accept"] = "application/json"
        }
        if (requestHeaders["Content-Type"].isNullOrEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if (requestHeaders["Accept"].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters are dropped and case folded, so "Application/JSON; charset=utf-8" becomes
        // "application/json", the form requestBody compares against.
        val contentType = (requestHeaders["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

        val content = localVariableConfig.body
        // The method is fixed to GET above, so the first branch is taken and no body is built.
        val requestBuilder = when (localVariableConfig.method) {
            HttpMethod.GET -> Request.Builder().url(requestUrl)
            HttpMethod.DELETE -> Request.Builder().url(requestUrl).delete(requestBody(api, content, contentType))
            HttpMethod.HEAD -> Request.Builder().url(requestUrl).head()
            HttpMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
            HttpMethod.PATCH -> Request.Builder().url(requestUrl).patch(requestBody(api, content, contentType))
            HttpMethod.POST -> Request.Builder().url(requestUrl).post(requestBody(api, content, contentType))
            HttpMethod.PUT -> Request.Builder().url(requestUrl).put(requestBody(api, content, contentType))
        }
        // Map keys are unique, so addHeader sends each header once, including the defaulted
        // Content-Type.
        for ((key, value) in requestHeaders) {
            requestBuilder.addHeader(key, value)
        }

        val localVarResponse = api.client.newCall(requestBuilder.build()).execute()
        // This is normalised the same way as the request type. It is null when the server sends no
        // Content-Type, which lets the JSON check below pass.
        val localVarGetMediaType: String? = localVarResponse.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())
        // Whatever the redirect, informational, success and client error checks leave falls
        // through to ServerErrorResponse.
        val response = when {
            localVarResponse.isRedirect -> UnsupportedResponse(localVarResponse.headers.toMultimap())
            ApiClientUtils.isInformational(localVarResponse) -> UnsupportedResponse(localVarResponse.message, localVarResponse.headers.toMultimap())
            localVarResponse.isSuccessful -> {
                val body = localVarResponse.body
                // A missing body, or an empty one below, yields null data.
                val data: KaraokeItem? = if (body == null) {
                    null
                } else if (KaraokeItem::class.java == File::class.java) {
                    // file results are streamed into a temporary file
                    val file = if (Build.VERSION.SDK_INT >= 26) {
                        Files.createTempFile("tmp", null).toFile()
                    } else {
                        createTempFile()
                    }
                    // The temporary file is only removed when the JVM exits, so callers own it
                    // until then.
                    file.deleteOnExit()
                    body.byteStream().use { inputStream ->
                        FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
                    }
                    file as KaraokeItem
                } else {
                    // string() reads the whole body into memory and closes it.
                    val bodyContent = body.string()
                    if (bodyContent.isEmpty()) {
                        null
                    } else {
                        // "application/problem+json" passes this check, while "text/html" throws.
                        if (localVarGetMediaType != null &&
                            (!localVarGetMediaType.startsWith("application/") || !localVarGetMediaType.endsWith("json"))
                        ) {
                            throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                        }
                        Serializer.moshi.adapter(KaraokeItem::class.java).fromJson(bodyContent)
                    }
                }
                SuccessResponse(data, localVarResponse.headers.toMultimap())
            }
            ApiClientUtils.isClientError(localVarResponse) -> ClientErrorResponse(
                localVarResponse.message,
                localVarResponse.body?.string(),
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            else -> ServerErrorResponse(
                localVarResponse.message,
                localVarResponse.body?.string(),
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
        }

        val item = when (response.responseType) {
            // An empty body or a JSON null leaves data null, and this non-null cast then throws,
            // so onPartyMixLoaded only ever gets a real item.
            ResponseType.Success -> (response as SuccessResponse<*>).data as KaraokeItem
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientErrorResponse<*>
                // The status code and the whole response, including the body text, travel with the
                // exception for callers to inspect.
                throw ClientException(
                    "Client error : ${localVarError.statusCode} ${localVarError.message ?: ""}",
                    localVarError.statusCode,
                    response
                )
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerErrorResponse<*>
                // Only the code and message are kept; the error body read into the wrapper is not
                // passed on.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message ?: ""}")
            }
        }
        ApiRepository.onPartyMixLoaded(service, item, callback)
    }

    /**
     * The encoder is chosen by media type in the order of the branches. File content is tested
     * before form and JSON, so a File is sent raw under any type except multipart.
     */
    private fun requestBody(api: ApiClient, content: Any?, mediaType: String?): RequestBody =
        when {
            mediaType == "multipart/form-data" ->
                MultipartBody.Builder(UUID.randomUUID().toString())
                    .setType(MultipartBody.FORM)
                    .apply {
                        // part entries cannot be encoded here; the first one fails the request
                        for (entry in content as Map<String, *>) {
                            throw android.support.v4.media.c_2.i(entry)
                        }
                    }
                    .build()
            // With no media type given, ApiClient.guessContentType picks one from the file.
            content is File ->
                content.asRequestBody((mediaType ?: ApiClient.guessContentType(api, content)).toMediaTypeOrNull())
            mediaType == "application/x-www-form-urlencoded" ->
                FormBody.Builder()
                    .apply {
                        // form entries cannot be encoded here; the first one fails the request
                        for (entry in content as Map<String, *>) {
                            throw android.support.v4.media.c_2.i(entry)
                        }
                    }
                    .build()
            // A null media type counts as JSON, and null content yields EMPTY_REQUEST, a
            // zero-length body.
            mediaType == null || (mediaType.startsWith("application/") && mediaType.endsWith("json")) ->
                if (content == null) {
                    EMPTY_REQUEST
                } else {
                    Serializer.moshi.adapter<Any>(Unit::class.java).toJson(content)
                        .toRequestBody((mediaType ?: "application/json").toMediaTypeOrNull())
                }
            // XML is rejected by name, and any other type falls to the generic rejection below.
            mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
        }
}
