/*
 * Reads and changes the user's favourites and history. Each method builds a RequestConfig with
 * headers() and its own query, runs it through the inherited request, and passes the answer to
 * successData. successData throws on anything but success. Ids travel in the path or the query
 * string, and every request has a null body. Methods that return nothing discard the data, so
 * success itself is the result.
 */
package api.subscription

import app.callbacks.ServerException
import com.valmeria.kca.model.AssetTypeV2
import com.valmeria.kca.model.DeleteResponse
import infrastructure.ApiClient
import infrastructure.ApiResponse
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.MultiValueMap
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The user's favourites and history.
 */
class ProfileApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * Answers normally when the song is among the favourites; a 404 (ClientException) when not.
     */
    @Throws(IOException::class)
    fun getFavoriteSong(songId: String) {
        // The song id is spliced into the path. Success alone answers the question, and any body
        // that comes back is ignored.
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/profile/favorites/song/{songId}".replace("{" + "songId" + "}", songId),
            headers = headers(),
            query = mutableMapOf(),
            body = null
        )

        successData(request<Unit, Unit?>(localVariableConfig))
    }

    @Throws(IOException::class)
    fun addFavorite(assetType: AssetTypeV2, assetId: String) {
        // Each value goes in as a one-element list, the shape MultiValueMap needs. The enum's
        // toString() decides the wire value of assetType.
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>().apply {
            put("assetType", listOf(assetType.toString()))
            put("assetId", listOf(assetId))
        }
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.POST,
            path = "/api/profile/favorites",
            headers = headers(),
            query = localVariableQuery,
            body = null
        )

        successData(request<Unit, Unit?>(localVariableConfig))
    }

    /**
     * Removes one favourite, or every favourite of the type when assetId is null.
     */
    @Throws(IOException::class)
    fun deleteFavorite(assetType: AssetTypeV2, assetId: String? = null): DeleteResponse {
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>().apply {
            put("assetType", listOf(assetType.toString()))
            // Only a non-null id is added, so the query then has one key instead of two.
            if (assetId != null) {
                put("assetId", listOf(assetId))
            }
        }
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.DELETE,
            path = "/api/profile/favorites",
            headers = headers(),
            query = localVariableQuery,
            body = null
        )

        // The DeleteResponse cast throws if a success arrives with no body.
        return successData(request<Unit, DeleteResponse?>(localVariableConfig)) as DeleteResponse
    }

    /**
     * Removes the whole play history.
     */
    @Throws(IOException::class)
    fun deleteHistory(): DeleteResponse {
        // No query and no body, so this DELETE always targets the whole history and cannot be
        // narrowed here.
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.DELETE,
            path = "/api/profile/history",
            headers = headers(),
            query = mutableMapOf(),
            body = null
        )

        return successData(request<Unit, DeleteResponse?>(localVariableConfig)) as DeleteResponse
    }

    /**
     * Builds a new map on each call, so one config's headers are never shared with another's.
     */
    private fun headers(): MutableMap<String, String> = mutableMapOf(
        "Api-Version" to "2.0",
        "Accept" to "application/json"
    )

    /**
     * Only a success returns; every other kind of answer ends in an exception.
     */
    private fun successData(localVariableResponse: ApiResponse<*>): Any? {
        // Methods that return nothing still call this so that it can throw. Only Success passes
        // silently.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The response goes into ClientException, so getFavoriteSong's caller can read a
                // 404 as "not a favourite".
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }
}
