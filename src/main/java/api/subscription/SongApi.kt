/*
 * Posts the user's three singing preferences to the server as query parameters. It checks only the
 * response type and never reads a response body.
 */
package api.subscription

import app.callbacks.ServerException
import infrastructure.ApiClient
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.MultiValueMap
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The base URL and the OkHttp client go straight to ApiClient; this class adds only the one call.
 */
class SongApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * Stores the user's singing preferences on the server; nothing comes back.
     */
    @Throws(IOException::class)
    fun syncPreferences(username: Boolean, vocalAssistance: Boolean, keyAssistance: Boolean) {
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>().apply {
            // Booleans become the strings "true" or "false". For example, (true, false, true)
            // gives username=true, vocalAssistance=false and keyAssistance=true.
            put("username", listOf(username.toString()))
            put("vocalAssistance", listOf(vocalAssistance.toString()))
            put("keyAssistance", listOf(keyAssistance.toString()))
        }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Only Api-Version is set. No Accept header is sent, unlike the calls that read a body.
        localVariableHeaders["Api-Version"] = "2.0"

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/song/preferences",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = null
        )

        val localVariableResponse = request<Unit, Unit?>(
            localVariableConfig
        )

        // Checks the answer inline rather than through a successData helper. A success returns
        // Unit, and any data is dropped.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> Unit
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // Keeps the status code and the response, as in the other API classes, so callers
                // can branch on the code.
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }
}
