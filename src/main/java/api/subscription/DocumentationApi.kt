/*
 * Fetches documentation info with an HTTP GET and returns it. The method builds a request config,
 * hands it to the inherited request call, and maps the response type to either the decoded body or
 * an exception.
 */
package api.subscription

import com.valmeria.kca.model.DocumentationInfo
import app.callbacks.ServerException
import infrastructure.ApiClient
import infrastructure.ClientErrorResponse
import infrastructure.ClientException
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerErrorResponse
import infrastructure.SuccessResponse
import infrastructure.toMultiValue
import java.io.IOException
import okhttp3.OkHttpClient

class DocumentationApi(baseUrl: String, client: OkHttpClient) : ApiClient(baseUrl, client) {
    /**
     * The annotation declares IOException to Java callers, while the branches below throw other
     * exception types.
     */
    @Throws(IOException::class)
    fun getDocumentation(supportedFeatures: ArrayList<String>): DocumentationInfo {
        // The request has no body, so its type is Unit and its body is null. The headers pin API
        // version 2.0 and ask for JSON, and the feature list is sent with the "multi" format.
        val localVariableConfig = RequestConfig<Unit>(
            RequestMethod.GET,
            "/api/faq",
            mutableMapOf(
                "Api-Version" to "2.0",
                "Accept" to "application/json"
            ),
            mutableMapOf("supportedFeatures" to toMultiValue(supportedFeatures.toList(), "multi")),
            null,
        )

        val localVariableResponse = request<Unit, DocumentationInfo>(localVariableConfig)

        return when (localVariableResponse.responseType) {
            // Only this branch returns; every other response type throws.
            ResponseType.Success -> (localVariableResponse as SuccessResponse<*>).body as DocumentationInfo
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                localVariableResponse as ClientErrorResponse<*>
                // A null message becomes empty, so a 404 without one reads "Client error : 404 ".
                throw ClientException("Client error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}", localVariableResponse.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                localVariableResponse as ServerErrorResponse<*>
                // Unlike the client case, this exception gets only the text, without the status
                // code or response.
                throw ServerException("Server error : ${localVariableResponse.statusCode} ${localVariableResponse.message.orEmpty()}")
            }
        }
    }
}
