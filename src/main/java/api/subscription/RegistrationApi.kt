/*
 * Wraps two GET endpoints of a registration service on top of the inherited ApiClient. Each method
 * builds a query map and headers, packs them with the path into a RequestConfig, hands that to the
 * inherited request call, and maps the returned response category either to a result or to an
 * exception. The class keeps no state of its own beyond the base URL and OkHttpClient it passes to
 * ApiClient.
 */
package api.subscription

import com.valmeria.kca.model.ModelResponse
import app.callbacks.ServerException
import infrastructure.ApiClient
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.MultiValueMap
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import okhttp3.OkHttpClient

class RegistrationApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * Get machine info
     * 
     *
     * @param serial 
     * @return ModelResponse
     */
    @Suppress("UNCHECKED_CAST", "OPT_IN_USAGE")
    internal fun getMachineInfo(serial: String): ModelResponse {
        // A GET carries no payload, so the body is null and the config's body type is Unit.
        val localVariableBody = null
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>().apply {
            put("serial", listOf(serial.toString()))
        }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Every call sends this version header, so both endpoints are addressed at the same API
        // version.
        localVariableHeaders["Api-Version"] = "2.0"
        localVariableHeaders["Accept"] = "application/json"

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/registration/machine-info",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )

        // The type arguments give the request body type (Unit) and the type the response payload
        // is read as.
        val localVariableResponse = request<Unit, ModelResponse?>(
            localVariableConfig
        )

        return when (localVariableResponse.responseType) {
            // The cast is unchecked; a null payload makes this non-null cast throw instead of
            // returning null.
            ResponseType.Success -> (localVariableResponse as Success<*>).data as ModelResponse
            // 1xx and 3xx outcomes are never returned, only raised as unsupported.
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The status code and whole response travel with the exception; a null message
                // becomes empty, giving e.g. "Client error : 404 ".
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // Unlike the client case, only the formatted text reaches this exception.
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }

    /**
     * Register
     * 
     *
     * @param serial  (optional)
     * @param newsletterOptIn 
     * @return Unit
     */
    @Suppress("UNCHECKED_CAST", "OPT_IN_USAGE")
    fun register(serial: String?, newsletterOptIn: Boolean) {
        val localVariableBody = null
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>().apply {
            // When serial is null the key is left out entirely rather than sent empty.
            if (serial != null) {
                put("serial", listOf(serial.toString()))
            }
                // Always sent, as the text "true" or "false".
                put("newsletterOptIn", listOf(newsletterOptIn.toString()))
        }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // No Accept header is set, since any response body is discarded.
        localVariableHeaders["Api-Version"] = "2.0"

        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/registration/register",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )

        val localVariableResponse = request<Unit, Unit?>(
            localVariableConfig
        )

        return when (localVariableResponse.responseType) {
            // Any success yields Unit whatever the body holds.
            ResponseType.Success -> Unit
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
