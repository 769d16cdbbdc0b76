/*
 * Reports one song play to the server: a POST to /api/play-log carries the song id, play length in
 * seconds and a sample flag, plus an Api-Version header, and the reply becomes either a normal
 * return or an exception.
 */
package api.subscription

import app.callbacks.ServerException
import infrastructure.ApiClient
import infrastructure.ClientErrorResponse
import infrastructure.ClientException
import infrastructure.HttpMethod
import infrastructure.RequestConfig
import infrastructure.ResponseType
import infrastructure.ServerErrorResponse
import java.io.IOException

class PlayLogApi(
    baseUrl: String,
    httpClient: okhttp3.Call.Factory
) : ApiClient(baseUrl, httpClient) {

    @Throws(IOException::class)
    fun sendPlayLog(songId: String, durationInSec: Int) {
        val localVariableApiVersion = "2.0"
        // The sample flag is fixed, so every play reported here goes out as isSample=false.
        val localVariableIsSample = false
        // Each parameter value is wrapped in a one-element list of strings, so a durationInSec of
        // 30 is sent as the text "30".
        val localVariableConfig = 
        
        RequestConfig<Unit>(
            HttpMethod.POST,
            "/api/play-log",
            
                mutableMapOf(
                    "Api-Version" to localVariableApiVersion.toString()
                )
            ,
            
                mutableMapOf(
                    "songId" to listOf(songId.toString()),
                    "durationInSec" to listOf(durationInSec.toString()),
                    "isSample" to listOf(localVariableIsSample.toString())
                )
            ,
            
                null
            
        )
        val localVarResponse = request<Unit>(
            localVariableConfig
        )

        // Only a success returns; informational and redirect replies are rejected rather than
        // followed.
        when (localVarResponse.type) {
            ResponseType.Success -> return Unit
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientErrorResponse
                // Client errors keep the status code and the response on the exception, while
                // server errors below keep only the message text.
                throw ClientException("Client error : ${localVarError.code} ${localVarError.message.orEmpty()}", localVarError.code, localVarResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerErrorResponse
                throw ServerException("Server error : ${localVarError.code} ${localVarError.message.orEmpty()}")
            }
        }
    }
}
