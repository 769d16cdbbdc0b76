/*
 * Sends a list of request items as a JSON-patch body in a POST to /api/songs and turns the typed
 * response into a list of karaoke songs or an exception. Each call reads the current API client
 * and the stored flag from the repository, builds the query and headers, issues the request, then
 * branches on the response type.
 */
package app.related

import app.callbacks.ServerException
import com.valmeria.kca.model.KaraokeSongResponseV2

class PostSongsLambda (
    private val service: SongsRepository,
    private val requestBody: List<Any?>
){
    suspend operator fun  invoke() : List<KaraokeSongResponseV2> {

               val localVariableApiClient : ApiClient = service.network.api.value
               // toMutableList builds a new list, so the request body is a copy of the caller's
               // list.
               val localVariableBody = requestBody.toMutableList()

                val localVarApiVersion: kotlin.String = "2.0"
                // allowExplicit is the negation of the stored flag: a flag of true sends "false",
                // and false sends "true".
                val localVarAllowExplicit: kotlin.Boolean = !service.settings.store.flag.value
                val localVarFeatures = api.subscription.SongVideoApi.DEFAULT_FLAGS

            val localVariableQuery: kotlin.collections.MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf(
               "allowExplicit" to listOf(localVarAllowExplicit.toString())
            )
            val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf(
                "Api-Version" to localVarApiVersion.toString(),
                "Content-Type" to "application/json-patch+json",
                "Accept" to "application/json"
            )

            val localVariableConfig = RequestConfig(
              RequestMethod.POST,
              "/api/songs",
                query = localVariableQuery,
                headers = localVariableHeaders,
                requestBody = localVariableBody
                )

               val localVariableApiResponse: ApiResponse<kotlin.collections.MutableList<KaraokeSongResponseV2>?> = localVariableApiClient.request(localVariableConfig)
               @Suppress("UNCHECKED_CAST")
               return when (localVariableApiResponse.type) {
                // Informational and redirection responses are never followed; both throw
                // UnsupportedOperationException.
                ResponseType.INFORMATIONAL -> throw UnsupportedOperationException("Client does not support Informational responses.")
                ResponseType.REDIRECTION -> throw UnsupportedOperationException("Client does not support Redirection responses.")
                // The payload is cast without checking its elements, which is why the cast warning
                // is suppressed above.
                ResponseType.SUCCESS -> (localVariableApiResponse as SuccessResponse<*>).data as kotlin.collections.MutableList<KaraokeSongResponseV2>
                ResponseType.CLIENT_ERROR -> {
                  localVariableApiResponse as ClientErrorResponse<*>
                   // The ClientException carries the status code and the whole response; a missing
                   // message becomes an empty string in the text.
                   throw ClientException("Client error : ${localVariableApiResponse.code} ${localVariableApiResponse.message ?: ""}", statusCode = localVariableApiResponse.code, response = localVariableApiResponse)
                }
                ResponseType.SERVER_ERROR -> {
                    localVariableApiResponse as ServerErrorResponse<*>
                    // Unlike the client error, the ServerException keeps only the code and
                    // message, inside its text.
                    throw ServerException("Server error : ${localVariableApiResponse.code} ${localVariableApiResponse.message ?: ""}")
                  }
               }
   }

}
