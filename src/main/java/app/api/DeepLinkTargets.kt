package app.api

import app.network.ApiServices
import app.queuelog.SourceLog
import app.ui.navigation.AppNavigationManager
import app.ui.navigation.NavigateOptions
import app.callbacks.ServerException
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemType
import infrastructure.ApiClient
import infrastructure.ApiResponse
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import n9.D_2
import java.net.URLEncoder

/*
 * What DeepLinkHandler's catalogue links lead to: the catalogue client it reads names and items
 * from (kca), the routes it builds, and the navigation calls it makes. Artist, genre, era,
 * language and party-mix links open the song list (or the artist list) of that id.
 */

/** The karaoke catalogue client, on the karaoke client's server. */
fun ApiServices.kca(): KcaCatalog = KcaCatalog(karaokeService().baseUrl, okHttpClient)

class KcaCatalog(baseUrl: String, client: okhttp3.Call.Factory) : ApiClient(baseUrl, client) {

    /** A catalogue entry's names: an artist's or era's name, a column's or genre's title. */
    class Named(val name: String, val genreName: String = name)

    fun getArtist(id: String) = named(id)
    fun getColumn(id: String) = named(id)
    fun getArtistGenre(id: String) = named(id)
    fun getEra(id: String) = named(id)

    fun getSongColumnItems(id: String) = childItems(id)
    fun getArtistGenreItems(id: String) = childItems(id)
    fun getEras(id: String) = childItems(id)
    fun getLanguages(id: String) = childItems(id)

    /** The party mix (ids joined by commas) is one playlist item; its songs are its child items. */
    fun getPartyMixPlaylist(ids: String): List<KaraokeItem> =
        (successData(request<Unit, KaraokeItem?>(get("/api/partyMix/$ids", mutableMapOf()))) as KaraokeItem?)
            ?.childItems.orEmpty()

    private fun named(id: String) =
        Named((successData(request<Unit, KaraokeItem?>(get("/api/items/$id", mutableMapOf()))) as KaraokeItem?)?.name.orEmpty())

    @Suppress("UNCHECKED_CAST")
    private fun childItems(id: String): List<KaraokeItem> {
        val query = mutableMapOf(
            "id" to listOf(id), "limit" to listOf(LIMIT.toString()), "offset" to listOf("0"),
        )
        return successData(request<Unit, List<KaraokeItem>?>(get("/api/child-items", query))) as List<KaraokeItem>? ?: emptyList()
    }

    private fun get(path: String, query: MutableMap<String, List<String>>) = RequestConfig<Unit>(
        method = RequestMethod.GET,
        path = path,
        headers = mutableMapOf("Api-Version" to "2.0", "Accept" to "application/json"),
        query = query,
        body = null
    )

    private fun successData(response: ApiResponse<*>): Any? = when (response.responseType) {
        ResponseType.Success -> (response as Success<*>).data
        ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
        ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
        ResponseType.ClientError -> {
            val error = response as ClientError<*>
            throw ClientException("Client error : ${error.statusCode} ${error.message.orEmpty()}", error.statusCode, response)
        }
        ResponseType.ServerError -> {
            val error = response as ServerError<*>
            throw ServerException("Server error : ${error.statusCode} ${error.message.orEmpty()}")
        }
    }

    companion object {
        const val LIMIT = 100
    }
}

/** An item's resource: KIID (a karaoke item id) for a song, else the kind of its children. */
val KaraokeItem.itemResource: String?
    get() = if (type == KaraokeItemType.PLAY) "KIID" else childType?.value

/** The songs of an artist, titled with the artist's name. */
fun NavigationRoutes.Companion.getArtistKiidsRoute(artistId: String, name: String?) =
    titled("${NavigationRoutes.SONGS.value}/$artistId", name)

/** A genre's songs ("song") or artists ("artist"). */
fun NavigationRoutes.Companion.getGenreDetailKiidsRoute(id: String, kind: String, title: String) =
    titled("${if (kind == "artist") NavigationRoutes.ARTISTS.value else NavigationRoutes.SONGS.value}/$id", title)

fun NavigationRoutes.Companion.getLanguageDetailRoute(id: String) = "${NavigationRoutes.SONGS.value}/$id"

/** The party mixes' songs, the flags kept in the route. */
fun NavigationRoutes.Companion.partyMixPlaylistDetails(ids: String, artists: Boolean, parties: Boolean) =
    "${NavigationRoutes.SONGS.value}/$ids?artists=$artists&parties=$parties"

private fun titled(route: String, title: String?) =
    if (title != null) "$route?title=${URLEncoder.encode(title, "utf-8")}" else route

/** As AppNavigationManager.navigate, for a route already built; the source joins its query. */
fun AppNavigationManager.navigate(route: String, id: String? = null, source: SourceLog? = null) {
    var full = route + if (id != null) "/$id" else ""
    val withSource = AppNavigationManager.appendSource("", source?.source, source?.type)
    if (withSource.isNotEmpty()) {
        full += if ('?' in full) "&" + withSource.substring(1) else withSource
    }
    if (full == backStack.lastOrNull()) return
    backStack.add(full)
    controllers[NavigationType.MAIN]?.b(full, NavigateOptions(D_2(0), 0))
    reportCurrentRoute()
}

/** Opens a linked item: a song's page, else the list of its children. */
fun AppNavigationManager.queueItem(item: KaraokeItem, sourceLog: SourceLog?) {
    val route = if (item.type == KaraokeItemType.PLAY) NavigationRoutes.SONG_DETAILS else NavigationRoutes.SONGS
    navigate(route, item.id, sourceLog)
}

/** An era of songs (its first item a KIID) opens as a song list, else as an artist list. */
fun AppNavigationManager.navigateToEras(id: String, name: String, firstResource: String?) {
    val list = if (firstResource == "KIID") NavigationRoutes.SONGS.value else NavigationRoutes.ARTISTS.value
    navigate(titled("$list/$id", name))
}
