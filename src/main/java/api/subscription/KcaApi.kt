/*
 * Fetches catalogue collections over HTTP. Each public method fills an id into a path template and
 * builds a GET config with get(). The inherited request runs that config, and successData unwraps
 * the answer. Header calls cast the success body to one model. List calls go through items(),
 * which turns a null body into an empty list. successData is the only place that turns a
 * non-success answer into an exception, so every call either returns data or throws. The two
 * nested response classes are decoded by their Moshi adapters, which reject a missing name.
 */
package api.subscription

import app.callbacks.ServerException
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valmeria.kca.model.ArtistResponseV2
import com.valmeria.kca.model.KaraokeItem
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
 * The catalogue's collections that deep links open: an artist, a genre's column of songs, a genre's
 * artists, an era, a language, and party-mix playlists. Each collection answers its header (the
 * name a screen is titled with) and its items.
 */
class KcaApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * A genre, as a column of songs or a group of artists; the name is required.
     */
    @JsonClass(generateAdapter = true)
    data class GenreResponse(
        @Json(name = "id") val id: String? = null,
        @Json(name = "genreName") val genreName: String
    )

    /**
     * An era; the name is required.
     */
    @JsonClass(generateAdapter = true)
    data class EraResponse(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String
    )

    /**
     * Fetches one artist. The id is spliced into the path by plain text replacement, so id "7"
     * requests /api/artist/7. A success with no body throws on the cast.
     */
    @Throws(IOException::class)
    fun getArtist(id: String): ArtistResponseV2 =
        successData(request<Unit, ArtistResponseV2?>(get("/api/artist/{id}".replace("{" + "id" + "}", id)))) as ArtistResponseV2

    /**
     * The header of a column, for example /api/column/42 for id "42". It decodes as a
     * GenreResponse, so it shares its adapter and its name rule with getArtistGenre.
     */
    @Throws(IOException::class)
    fun getColumn(id: String): GenreResponse =
        successData(request<Unit, GenreResponse?>(get("/api/column/{id}".replace("{" + "id" + "}", id)))) as GenreResponse

    /**
     * The songs of a genre's column.
     */
    @Throws(IOException::class)
    fun getSongColumnItems(id: String): List<KaraokeItem> =
        items(get("/api/column/{id}/items".replace("{" + "id" + "}", id)))

    /**
     * Has the same shape as getColumn but reads the artist-genre path. A body without genreName
     * fails inside the adapter, before this cast is reached.
     */
    @Throws(IOException::class)
    fun getArtistGenre(id: String): GenreResponse =
        successData(request<Unit, GenreResponse?>(get("/api/artist-genre/{id}".replace("{" + "id" + "}", id)))) as GenreResponse

    /**
     * The artists of a genre.
     */
    @Throws(IOException::class)
    fun getArtistGenreItems(id: String): List<KaraokeItem> =
        items(get("/api/artist-genre/{id}/items".replace("{" + "id" + "}", id)))

    /**
     * An era's header. A body without a name makes the era adapter throw, so a returned
     * EraResponse always has a name.
     */
    @Throws(IOException::class)
    fun getEra(id: String): EraResponse =
        successData(request<Unit, EraResponse?>(get("/api/era/{id}".replace("{" + "id" + "}", id)))) as EraResponse

    /**
     * The items of an era.
     */
    @Throws(IOException::class)
    fun getEras(id: String): List<KaraokeItem> =
        items(get("/api/era/{id}/items".replace("{" + "id" + "}", id)))

    /**
     * The items of a language.
     */
    @Throws(IOException::class)
    fun getLanguages(id: String): List<KaraokeItem> =
        items(get("/api/language/{id}/items".replace("{" + "id" + "}", id)))

    /**
     * The songs of one or more party mixes, their ids joined with commas.
     */
    @Throws(IOException::class)
    fun getPartyMixPlaylist(ids: String): List<KaraokeItem> =
        items(get("/api/partyMix/{partyMixIds}/playlist".replace("{" + "partyMixIds" + "}", ids)))

    /**
     * The shared GET config: no query and no body. Each call builds fresh header and query maps,
     * so one request's config never alters another's.
     */
    private fun get(path: String) = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = path,
        headers = mutableMapOf(
            "Api-Version" to "2.0",
            "Accept" to "application/json"
        ),
        query = mutableMapOf(),
        body = null
    )

    /**
     * A success with no body gives no items.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(config: RequestConfig<Unit>): List<KaraokeItem> =
        successData(request<Unit, List<KaraokeItem>?>(config)) as List<KaraokeItem>? ?: emptyList()

    /**
     * Only a success returns; every other kind of answer ends in an exception.
     */
    private fun successData(localVariableResponse: ApiResponse<*>): Any? {
        // Maps the response type to a result. Only Success yields its data, which may be null.
        // Informational and Redirection answers are refused with UnsupportedOperationException
        // rather than followed.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                // The ClientException carries the status code and the response itself, so a caller
                // can branch on, say, 404 without parsing the message.
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // ServerException gets only the text. With status 503 and a null message, the text
                // is "Server error : 503 " with a trailing space.
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }
}
