/*
 * HTTP calls for the trial endpoints, built on ApiClient's request machinery. Each public call
 * builds a RequestConfig with fresh shared headers and no query or body, runs it through request,
 * and passes the typed ApiResponse to successData. Because successData turns every non-success
 * answer into an exception, a caller gets either a TrialResponse or a thrown error.
 */
package api.subscription

import app.callbacks.ServerException
import com.valmeria.kca.model.TrialResponse
import infrastructure.ApiClient
import infrastructure.ApiResponse
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The free trial of the device's session: its state, and its renewal once the reset time passed.
 */
class TrialApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * GET with no body. The data is cast to a non-null TrialResponse, so a success that carries no
     * data fails at that cast.
     */
    @Throws(IOException::class)
    fun getTrial(): TrialResponse {
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/trial",
            headers = headers(),
            query = mutableMapOf(),
            body = null
        )

        return successData(request<Unit, TrialResponse?>(localVariableConfig)) as TrialResponse
    }

    /**
     * Same flow as getTrial, but a POST to the reset path; the TrialResponse is whatever the
     * server returns after the reset.
     */
    @Throws(IOException::class)
    fun resetTrial(): TrialResponse {
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/trial/reset",
            headers = headers(),
            query = mutableMapOf(),
            body = null
        )

        return successData(request<Unit, TrialResponse?>(localVariableConfig)) as TrialResponse
    }

    /**
     * A new map on each call, so no two requests share a header map.
     */
    private fun headers(): MutableMap<String, String> = mutableMapOf(
        "Api-Version" to "2.0",
        "Accept" to "application/json"
    )

    /**
     * Only a success returns; every other kind of answer ends in an exception.
     */
    private fun successData(localVariableResponse: ApiResponse<*>): Any? {
        // The when lists every ResponseType, so it needs no else. Informational and redirection
        // answers throw UnsupportedOperationException. A client error throws ClientException
        // carrying the status code and the response, and a server error throws ServerException
        // carrying only the text.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }
}
