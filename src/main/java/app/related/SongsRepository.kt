/*
 * Wraps the karaoke service, SongsApi and the song video client behind blocking calls. Each call
 * reads allowExplicit at the moment it runs, so a parental controls change applies from the next
 * request on. Every item list passes through keep on its way out. The song and video clients are
 * lazy and are built on first use.
 */
package app.related

import analytics.Telemetry
import api.subscription.SongVideoApi
import app.core.ParentalControlsManager
import app.network.ApiServices
import app.network.ServiceProvider
import com.valmeria.kca.model.AudioResponse
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.kca.model.VideoResponse

/**
 * The catalogue as the screens and the song queue read it: the page structure and its child items,
 * search, songs by id and their videos. Every call blocks on the network, so callers run it on the
 * IO dispatcher. Explicit content is asked for only while parental controls are off, and every
 * catalogue item fetched is kept in the item repository, so the screens opened for it find it again.
 */
class SongsRepository(
    private val apiServices: ApiServices,
    private val karaokeItemRepository: KaraokeItemRepository,
    private val telemetry: Telemetry,
    private val parentalControlsManager: ParentalControlsManager,
) {
    /** Index 9 of the API provider builds the song video client. */
    private val songVideoApi: Lazy<Any> = lazy(ServiceProvider(9, apiServices))

    /** Sent to the same server as the karaoke client. */
    private val songsApi: SongsApi by lazy {
        // Built the first time a SongsApi call is made, from the karaoke service's base URL and
        // the shared OkHttp client.
        SongsApi(apiServices.karaokeService().baseUrl, apiServices.okHttpClient)
    }

    /**
     * Read from the current parental controls state on every call; an unlocked state allows
     * explicit results.
     */
    private val allowExplicit: Boolean
        get() = parentalControlsManager.stateFlow.value.isUnlocked

    private fun keep(items: List<KaraokeItem>): List<KaraokeItem> {
        // Adds the items in place and returns the same list, so the caller's result and the cache
        // hold the same item objects. A later item with the same id replaces the earlier one.
        items.forEach { karaokeItemRepository.addItem(it) }
        return items
    }

    /** The rows of the home page: the child items of the page structure. */
    fun loadHome(): List<KaraokeItem> =
        keep(apiServices.karaokeService().getPageStructure(ApiServices.items, allowExplicit).childItems.orEmpty())

    /**
     * loadSongs and items are aliases of loadHome; each call makes the same page structure request
     * again.
     */
    fun loadSongs(): List<KaraokeItem> = loadHome()

    fun items(): List<KaraokeItem> = loadHome()

    /** One page of the child items of the item with this id. */
    fun findAllChildItems(id: String, limit: Int, offset: Int): List<KaraokeItem> =
        keep(apiServices.karaokeService().getChildItems(id, limit, offset, allowExplicit))

    /**
     * An alias of findAllChildItems, with the header's id as the parent.
     */
    fun listHeaderItems(headerId: String, itemLimit: Int, offset: Int): List<KaraokeItem> =
        findAllChildItems(headerId, itemLimit, offset)

    /**
     * Search results are cached like page items, so a screen opened from a result finds the item
     * by id.
     */
    fun search(text: String, limit: Int, offset: Int): List<KaraokeItem> =
        keep(songsApi.search(text, limit, offset, allowExplicit))

    /** The first page (25) of the songs related to the song, as RelatedSongsRequest asks for them. */
    fun getRelatedSongs(songId: String): List<KaraokeItem> =
        keep(songsApi.relatedSongs(songId, 25, 0, allowExplicit))

    /** The videos of one song, with their expiry; the codec and resolution are left to the server. */
    fun fetchSongVideos(songId: String): List<VideoResponse> =
        (songVideoApi.value as SongVideoApi).getSongVideos(songId, null)

    /** The audio record of one song: its audio files, lyrics file and video background. */
    fun fetchSongAudio(songId: String): AudioResponse? = songsApi.audio(songId)

    /** The songs for these ids; ids the server does not resolve are left out. */
    fun postSongs(songIds: List<Any?>): List<KaraokeSongResponseV2> =
        songsApi.postSongs(songIds, allowExplicit)

    /** The song with this id, or null when the server does not resolve it. */
    fun fetchSongBlock(songId: String): KaraokeSongResponseV2? =
        postSongs(listOf(songId)).firstOrNull()
}
