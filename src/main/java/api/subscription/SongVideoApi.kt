/*
 * Fetches the videos of one song over HTTP and returns them as a list of VideoResponse.
 * SongVideoApi inherits the base URL, HTTP client, auth update and body encode/decode helpers from
 * ApiClient. getSongVideos first fills a RequestConfig with path, headers and query, then builds
 * the URL and request from it. It sends the call and wraps the reply in a response object chosen
 * by status. It then either returns the decoded list or throws according to the response type.
 */
package api.subscription

import A3.Builder
import app.callbacks.ServerException
import Pa.OkHttpClient
import Pa.HttpUrl.Companion.toHttpUrlOrNull
import com.valmeria.kca.model.Resolution
import com.valmeria.kca.model.VideoCodec
import com.valmeria.kca.model.VideoResponse
import infrastructure.ApiClient
import infrastructure.ClientErrorResponse
import infrastructure.ClientException
import infrastructure.RedirectResponse
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerErrorResponse
import infrastructure.SuccessResponse
import infrastructure.isClientError
import infrastructure.isInformational
import java.util.Locale

/**
 * basePath and client are handed unchanged to ApiClient, which supplies the baseUrl and client
 * used below.
 */
class SongVideoApi (basePath: String, client: OkHttpClient): ApiClient(basePath, client) {
    companion object {
        const val DEFAULT_FLAGS = 0

        // Resolved on first access
        val defaultBasePath: String? by lazy { System.getProperties().getProperty(ApiClient.baseUrlKey) }
    }

    /**
     * codec and resolution are optional filters: a null value leaves its query key out entirely.
     */
    fun getSongVideos(songId: String, codec: VideoCodec?, resolution: Resolution? = null): MutableList<VideoResponse> {
        val sample = false

        // Each key maps to a list, and every list item becomes its own query pair when the URL is
        // built below.
        var query: MutableMap<String, List<String>> = mutableMapOf()
        if(codec != null) query["videoCodec"] = listOf(codec.toString())
        // sample is always sent as the text "false". With codec set and resolution null, the query
        // holds just videoCodec and sample.
        query["sample"] = listOf(sample.toString())
        if(resolution != null) query["resolution"] = listOf(resolution.toString())

        var headers: MutableMap<String, String> = mutableMapOf()

        headers["Api-Version"] = "2.0"
        headers["Accept"] = "application/json"

        // songId is inserted verbatim into the path template, so "42" yields "/api/song/42/video".
        val localVarConfig = RequestConfig<Unit>(
            RequestMethod.GET,
            "/api/song/{songId}/video".replace("{"+"songId"+"}", songId),
            headers,
            query,
            null
        )

        // An unparsable baseUrl throws IllegalStateException before any request is sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // This runs before the URL and headers are read from localVarConfig, so anything it puts
        // there is sent with the request.
        updateAuthParams(localVarConfig)

        val url = httpUrl.f()
            .apply {
                // The leading slash is trimmed from the path before it is passed on.
                a(localVarConfig.path.trimStart('/'))
                localVarConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        b(query.key, queryValue)
                    }
                }
            }.c()

        // take Content-Type/Accept from spec or set to default (application/json) if not defined
        if (localVarConfig.headers["Content-Type"].isNullOrEmpty()) {
            // No Content-Type was set above, so this default always applies, and the check below
            // then passes.
            localVarConfig.headers["Content-Type"] = "application/json"
        }
        if (localVarConfig.headers["Accept"].isNullOrEmpty()) {
            localVarConfig.headers["Accept"] = "application/json"
        }
        val contentTypes = localVarConfig.headers["Content-Type"]
        if(contentTypes.isNullOrEmpty()) throw IllegalStateException("Missing Content-Type header. This is required.")

        val accepts = localVarConfig.headers["Accept"]
        if(accepts.isNullOrEmpty()) throw IllegalStateException("Missing Accept header. This is required.")
        // Parameters and case are dropped, so "Application/JSON; charset=utf-8" becomes
        // "application/json".
        val contentType = contentTypes.substringBefore(";").lowercase(Locale.getDefault())

        // localVarConfig was built with GET, so only the first branch runs here.
        val reqBuilder: Builder = when (localVarConfig.method) {
            RequestMethod.GET -> Builder().url(url)
            RequestMethod.DELETE -> Builder().url(url).x(requestBody(localVarConfig.body, contentType))
            RequestMethod.HEAD -> Builder().url(url).H()
            RequestMethod.OPTIONS -> Builder().url(url).method("OPTIONS", null)
            RequestMethod.PATCH -> Builder().url(url).O(requestBody(localVarConfig.body, contentType))
            RequestMethod.POST -> Builder().url(url).P(requestBody(localVarConfig.body, contentType))
            RequestMethod.PUT -> Builder().url(url).R(requestBody(localVarConfig.body, contentType))
        }

        // Every header in the config, including the defaults added above, is passed to the
        // builder.
        localVarConfig.headers.forEach { (key, value) -> reqBuilder.q(key, value) }

        val request = reqBuilder.s()

        val response = client.newCall(request).f()

        // The response's Content-Type, stripped the same way, tells responseBody how to decode the
        // payload.
        val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

        // Redirect is checked before informational, success and client error; anything else is a server error
        val responseData = when {
            response.j() -> RedirectResponse(response.headers.s())
            response.isInformational -> RedirectResponse(response.message, response.headers.s())
            // Only this branch decodes the body into the video list.
            response.k() -> SuccessResponse(responseBody<MutableList<VideoResponse>>(response.body, accept), response.headers.s())
            response.isClientError -> ClientErrorResponse(response.message, response.body?.n(), response.code, response.headers.s())
            else -> ServerErrorResponse(response.message, response.body?.n(), response.code, response.headers.s())
        }

        // Success is the only type that returns; every other response type ends in an exception.
        return when (responseData.responseType) {
            ResponseType.Success -> {
                (responseData as SuccessResponse<*>).let {
                    it.data as MutableList<VideoResponse>
                }
            }
            ResponseType.Informational -> {
                throw UnsupportedOperationException("Client does not support Informational responses.")
            }
            ResponseType.Redirection -> {
                throw UnsupportedOperationException("Client does not support Redirection responses.")
            }
            ResponseType.ClientError -> {
                (responseData as ClientErrorResponse<*>).let {
                    // The exception keeps the status code and the whole error response, including
                    // its body text, for the caller.
                    throw ClientException("Client error : ${it.statusCode} ${it.message ?: ""}", it.statusCode, it)
                }
            }
            ResponseType.ServerError -> {
                (responseData as ServerErrorResponse<*>).let {
                    // Only the status code and message reach ServerException; the response body is
                    // not passed on.
                    throw ServerException("Server error : ${it.statusCode} ${it.message ?: ""}")
                }
            }
        }
    }
}
