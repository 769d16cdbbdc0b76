/*
 * Builds each karaoke API request as a RequestConfig, sends it through the ApiClient base, and
 * unwraps the response with value or result. Every call blocks on the OkHttp client, sends
 * Api-Version 2.0 and asks for JSON. A success gives its data, and a list call with no body gives
 * an empty list. Client and server errors are thrown with their status code, and informational and
 * redirect responses are thrown as UnsupportedOperationException.
 */
package app.related

import app.callbacks.ServerException
import com.valmeria.kca.model.AudioResponse
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeSongResponseV2
import infrastructure.ApiClient
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import okhttp3.OkHttpClient

/**
 * The song and search operations of the karaoke API that the repository calls: songs by their ids
 * (the body PostSongsLambda sends to /api/songs) and the catalogue search.
 */
class SongsApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /** The songs for the ids in the body, in the server's order; ids it does not know are left out. */
    fun postSongs(body: List<Any?>, allowExplicit: Boolean): MutableList<KaraokeSongResponseV2> {
        // The ids are copied into a mutable list and sent as the JSON body. allowExplicit goes
        // into the query as the text true or false.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/api/songs",
            headers = mutableMapOf(
                "Api-Version" to "2.0",
                "Content-Type" to "application/json-patch+json",
                "Accept" to "application/json"
            ),
            query = mutableMapOf("allowExplicit" to listOf(allowExplicit.toString())),
            body = body.toMutableList()
        )
        // A success with no body gives an empty list, so fetchSongBlock sees no match rather than
        // a null.
        return result(request<MutableList<Any?>, MutableList<KaraokeSongResponseV2>>(localVariableConfig))
    }

    /** The catalogue items matching the text, each with its matching songs as child items. */
    fun search(text: String, limit: Int, offset: Int, allowExplicit: Boolean): MutableList<KaraokeItem> {
        // limit and offset page the results. For example, limit 20 with offset 40 asks for items
        // 41 to 60.
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/search",
            headers = mutableMapOf("Api-Version" to "2.0", "Accept" to "application/json"),
            query = mutableMapOf(
                "query" to listOf(text),
                "limit" to listOf(limit.toString()),
                "offset" to listOf(offset.toString()),
                "allowExplicit" to listOf(allowExplicit.toString())
            ),
            body = null
        )
        return result(request<Unit, MutableList<KaraokeItem>>(localVariableConfig))
    }

    /** The songs related to the song (GET /api/song/{songId}/related-songs, as RelatedSongsRequest sends it). */
    fun relatedSongs(songId: String, limit: Int, offset: Int, allowExplicit: Boolean): MutableList<KaraokeItem> {
        // SongsRepository calls this with limit 25 and offset 0, which gives the first 25 related
        // songs.
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/song/{songId}/related-songs".replace("{songId}", songId),
            headers = mutableMapOf("Api-Version" to "2.0", "Accept" to "application/json"),
            query = mutableMapOf(
                "limit" to listOf(limit.toString()),
                "offset" to listOf(offset.toString()),
                "allowExplicit" to listOf(allowExplicit.toString())
            ),
            body = null
        )
        return result(request<Unit, MutableList<KaraokeItem>>(localVariableConfig))
    }

    /**
     * The song's audio record (GET /api/song/{songId}/audio): its audio files, its lyrics file
     * (kml.uri) and its video background's colours.
     */
    fun audio(songId: String): AudioResponse? {
        // This request has no query parameters, not even allowExplicit.
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/song/{songId}/audio".replace("{songId}", songId),
            headers = mutableMapOf("Api-Version" to "2.0", "Accept" to "application/json"),
            query = mutableMapOf(),
            body = null
        )
        // Uses value rather than result, so a success with no body gives null instead of a
        // default.
        return value(request<Unit, AudioResponse>(localVariableConfig))
    }

    /** Only a success gives a value; an empty success body gives an empty list. */
    private fun <T> result(response: infrastructure.ApiResponse<MutableList<T>?>): MutableList<T> =
        value(response) ?: mutableListOf()

    /**
     * Maps the response type to data or an exception. The when is an expression covering every
     * ResponseType, so a new type will not compile until it is handled here.
     */
    private fun <T> value(response: infrastructure.ApiResponse<T?>): T? =
        when (response.responseType) {
            ResponseType.Success -> (response as Success<T?>).data
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val error = response as ClientError<*>
                // ClientException keeps both the status code and the whole response, so a caller
                // can tell a 404 from a 401.
                throw ClientException("Client error : ${error.statusCode} ${error.message.orEmpty()}", error.statusCode, response)
            }
            ResponseType.ServerError -> {
                val error = response as ServerError<*>
                // ServerException carries only its text. For example, a 503 with no message reads
                // "Server error : 503 " with a trailing space.
                throw ServerException("Server error : ${error.statusCode} ${error.message.orEmpty()}")
            }
        }
}
