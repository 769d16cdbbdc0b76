/*
 * Fetches the songs related to one song from the server's related-songs endpoint and returns them
 * as karaoke items. Each call to invoke builds a GET request by hand from the repository's API
 * client. Query values and headers go into a RequestConfig, which is then turned into an OkHttp
 * Request with URL, method and headers. The blocking call runs on the IO dispatcher, and the
 * response is sorted into redirect, informational, success, client-error or server-error, with
 * every non-success ending in an exception. The parsed list is deduplicated by item id, stored in
 * the repository cache and returned.
 */
package app.related

import android.os.Build
import com.squareup.moshi.adapter
import com.valmeria.kca.model.KaraokeItem
import app.callbacks.ServerException
import ioutil.TempFiles
import java.io.File
import java.nio.file.attribute.FileAttribute
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nioutil.FileSystemUtils
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST
import org.openapitools.client.infrastructure.ApiClientUtils
import org.openapitools.client.infrastructure.ClientErrorResponse
import org.openapitools.client.infrastructure.ClientException
import org.openapitools.client.infrastructure.HttpMethod
import org.openapitools.client.infrastructure.PartConfig
import org.openapitools.client.infrastructure.RedirectResponse
import org.openapitools.client.infrastructure.RequestConfig
import org.openapitools.client.infrastructure.ResponseType
import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.infrastructure.ServerErrorResponse
import org.openapitools.client.infrastructure.SuccessResponse

/**
 * Holds the repository that supplies the API client, settings and cache, plus the id of the song
 * whose related songs are fetched; each invoke performs one fresh request.
 */
class RelatedSongsRequest(
    private val repository: SongsRepository,
    private val songId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) : List<KaraokeItem> {
        val api = repository.apiRepository.apiClient()
        val pageSize = 25
        // Sent as the offset, so with pageSize 25 the request asks for items 0 to 24, the first
        // page only.
        val page = 0
        // Inverts the filter state: when the explicit filter is on, allowExplicit is sent as
        // false, and when it is off, as true.
        val allowExplicit = !repository.settings.explicitFilter.state.value

        val localVarQuery = mutableMapOf<String, kotlin.collections.List<String>>()

        localVarQuery.put("limit", listOf("$pageSize"))
        localVarQuery.put("offset", listOf("$page"))
        localVarQuery.put("allowExplicit", listOf("$allowExplicit"))

        val localVarHeaders = mutableMapOf<kotlin.String, kotlin.String>()
        localVarHeaders.put("Api-Version", "2.0")
        localVarHeaders["Accept"] = "application/json"

        // The songId is substituted into the path template as is, so id 42 gives
        // /api/song/42/related-songs.
        val localVarConfig = RequestConfig<Unit>(
            method = HttpMethod.GET,
            path = "/api/song/{songId}/related-songs".replace("{" + "songId" + "}", songId.toString()),
            headers = localVarHeaders,
            query = localVarQuery,
            body = null
        )

        val request = run {
            val baseUrl = api.baseUrl
            // A base URL that OkHttp cannot parse stops the request here with an
            // IllegalStateException, before anything is sent.
            val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

            // Called before the path, query and headers are read from localVarConfig, so the
            // request reflects the config as it stands after this call.
            api.prepareConfig(localVarConfig)

            // The path is appended after any path already in the base URL, and each query value
            // becomes its own parameter, giving for example ?limit=25&offset=0&allowExplicit=true.
            val url = httpUrl.newBuilder()
                .addPathSegments(localVarConfig.path.trimStart('/'))
                .apply {
                    localVarConfig.query.forEach { query ->
                        query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                    }
                }.build()

            val headers = localVarConfig.headers

            // Default Content-Type and Accept values are filled in before the checks below, so a
            // GET also carries a Content-Type header.
            if (headers["Content-Type"].isNullOrEmpty()) headers.put("Content-Type", "application/json")

            if (headers["Accept"].isNullOrEmpty()) headers.put("Accept", "application/json")

            if (headers["Content-Type"].isNullOrEmpty()) throw IllegalStateException("Missing Content-Type header. This is required.")

            if (headers["Accept"].isNullOrEmpty()) throw IllegalStateException("Missing Accept header. This is required.")

            // Media parameters are dropped and the type is lowercased, so "application/JSON;
            // charset=utf-8" becomes "application/json"; ct is only used by the methods that send
            // a body.
            val ct =
                (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

            // Chooses how to encode a body from the media type, and the branch order matters:
            // multipart is checked before a File body, and form data before JSON; only DELETE,
            // PATCH, POST and PUT call it.
            fun requestBody(content: Any?, mediaType: String?): RequestBody = when {
                mediaType == "multipart/form-data" -> MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (key, part) ->
                            addFormDataPart(key, part.body.toString())
                        }
                    }.build()
                content is File -> content.asRequestBody((mediaType ?: api.guessContentType(content)).toMediaTypeOrNull())
                mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (key, part) ->
                            add(key, part.body.toString())
                        }
                    }.build()
                // A null media type is treated as JSON, and a null content gives OkHttp's empty
                // request body instead of serialized text.
                mediaType == null || (mediaType.startsWith("application/") && mediaType.endsWith("json")) ->
                    if (content == null) {
                        EMPTY_REQUEST
                    } else {
                        Serializer.moshi.adapter(Unit::class.java).toJson(localVarConfig.body)
                            .toRequestBody((mediaType ?: "application/json").toMediaTypeOrNull())
                    }
                mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
            }

            Request.Builder().url(url).run {
                when (localVarConfig.method) {
                    // Request.Builder already defaults to GET, so this branch adds nothing and no
                    // body is attached.
                    HttpMethod.GET -> {
                    }
                    HttpMethod.DELETE -> {
                        delete(requestBody(localVarConfig.body, ct))
                    }
                    HttpMethod.HEAD -> {
                        head()
                    }
                    HttpMethod.OPTIONS -> {
                        method("OPTIONS", null)
                    }
                    HttpMethod.PATCH -> {
                        patch(requestBody(localVarConfig.body, ct))
                    }
                    HttpMethod.POST -> {
                        post(requestBody(localVarConfig.body, ct))
                    }
                    HttpMethod.PUT -> {
                        put(requestBody(localVarConfig.body, ct))
                    }
                }

                // addHeader appends rather than replaces, so every entry in the config's headers
                // is sent once on top of the builder's defaults.
                headers.forEach { header -> addHeader(header.key, header.value) }

                build()
            }
        }

        // execute blocks its thread until the response arrives, so it runs on the IO dispatcher;
        // the scope parameter is not used for this.
        val response = withContext(Dispatchers.IO) { api.client.newCall(request).execute() }
        // Reduced the same way as ct, so a missing Content-Type header leaves contentType null.
        val contentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

        val responseType = when {
            // Redirects are checked first, so a 3xx response becomes a RedirectResponse before the
            // success test is reached.
            response.isRedirect -> {
                val headers = response.headers.toMultimap()
                RedirectResponse(headers)
            }
            ApiClientUtils.isInformational(response) -> {
                val message = response.message
                val headers = response.headers.toMultimap()
                RedirectResponse(message, headers)
            }
            response.isSuccessful -> {
                val data = response.body?.let { body ->
                    // A File response type is streamed to a temp file; anything else is parsed as JSON
                    when (kotlin.collections.List::class.java as Class<*>) {
                        File::class.java -> {
                            val file = (if (Build.VERSION.SDK_INT >= 26) FileSystemUtils.createTempFile(*arrayOf<FileAttribute<*>>()).toFile() else TempFiles.createTempFile())
                            file.deleteOnExit()
                            body.byteStream().use { input -> file.outputStream().use { output -> input.copyTo(output) } }
                            file as MutableList<KaraokeItem>
                        }

                        else -> {
                            // The whole body is read into a string; an empty body gives null data
                            // rather than a parse attempt.
                            val bodyContent = body.string()
                            if (bodyContent.isNotEmpty()) {
                                // Only a JSON media type is accepted, while a missing header is
                                // let through: "text/html" throws here, but
                                // "application/problem+json" passes because it starts with
                                // application/ and ends with json.
                                if (contentType != null && (!contentType.startsWith("application/") || !contentType.endsWith("json"))) {
                                    throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                }
                                Serializer.moshi.adapter<MutableList<KaraokeItem>>().fromJson(bodyContent)
                            } else {
                                null
                            }
                        }
                    }
                }
                SuccessResponse(data, response.headers.toMultimap())
            }
            // Error bodies are kept as raw strings, without JSON parsing, so the caller can
            // inspect them.
            ApiClientUtils.isClientError(response) -> {
                ClientErrorResponse(
                    message = response.message,
                    data = response.body?.string(),
                    code = response.code,
                    headers = response.headers.toMultimap()
                )
            }
            else -> {
                ServerErrorResponse(
                    message = response.message,
                    data = response.body?.string(),
                    code = response.code,
                    headers = response.headers.toMultimap()
                )
            }
        }
        // Only a success yields a value; every other response type ends in an exception, so
        // callers get either a list or a thrown error.
        val result = when (responseType.responseType) {
            ResponseType.Success -> (responseType as SuccessResponse<*>).data as MutableList<KaraokeItem>

            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")

            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")

            ResponseType.ClientError -> {
                val error = responseType as ClientErrorResponse
                // A null status message becomes empty, so a 404 with no message reads "Client
                // error : 404 ".
                val msg = error.message ?: ""
                throw ClientException(
                    message = "Client error : ${error.code} $msg",
                    statusCode = error.code,
                    response = responseType
                )
            }

            ResponseType.ServerError -> {
                val error = responseType as ServerErrorResponse
                val msg = error.message ?: ""
                throw ServerException(message = "Server error : ${error.code} $msg")
            }
        }
        // Keeps the first item for each itemId in the server's order, so ids [a, b, a] become [a,
        // b].
        val model = result.distinctBy { it.itemId }
        // The cache receives the deduplicated list before it is returned, so the stored and
        // returned contents match.
        repository.cache.store(model)
        return model
    }
}
