/*
 * Routes an incoming link string either to an in-app screen or to an external viewer.
 * handleDeepLink strips a known prefix, uses the first path segment as a route name and, for most
 * routes, pulls an id out of the second segment. Account-related routes navigate at once from
 * session state. Catalog routes launch a coroutine on ioScope that fetches data through
 * kcaService, stores the returned items in karaokeItemRepository and then navigates.
 * appNavigationManager must be assigned before the first link arrives; otherwise the navigate call
 * throws, and the exception is only logged.
 */
package app.api

import android.content.Context
import app.login.UserSession
import app.network.ApiServices
import app.queuelog.SourceLog
import app.related.KaraokeItemRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.deeplink.DeepLinkManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles in-app deep links and opens external web links
 */
class DeepLinkHandler(
    private val appContext: Context,
    private val userManager: UserSession,
    private val kcaService: ApiServices,
    private val karaokeItemRepository: KaraokeItemRepository
) {
    /**
     * Assigned from outside after construction; every navigation path below reads it, so it must
     * be set before handleDeepLink is called.
     */
    lateinit var appNavigationManager: AppNavigationManager

    /**
     * Runs the network fetches started by catalog routes; the helpers call navigate from these IO
     * coroutines.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Used only by cacheAndLaunch to navigate on the main dispatcher.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main)

    companion object {
        // handleDeepLink takes the first entry that the link starts with, so any prefix that
        // begins another entry must be listed after that longer entry. An http(s) link matching
        // none of these goes to the external-viewer branch instead.
        private val linkPrefixes = listOf(
            "internal://app/",
            "singingmachine://app/",
            "singingmachine://karaoke.valmeria.com/app/singingmachine/",
            "stingraykaraoke://app/",
            "https://karaoke.valmeria.com/singingmachine/app/",
            "https://karaoke.valmeria.com/app/"
        )
    }

    /**
     * Parse and handle deep link
     * Format: <prefix><linkName>/<id>
     */
    fun handleDeepLink(link: String, sourceLog: SourceLog?) {
        // Check if it is an internal app link
        if (linkPrefixes.any { link.startsWith(it) }) {
            // Cannot throw, because the any() check above has already confirmed a match.
            val prefix = linkPrefixes.first { link.startsWith(it) }
            
            // Remove prefix and split into parts
            val path = link.substringAfter(prefix)
            // Empty segments from doubled or trailing slashes are dropped, e.g. path "a//b:c/"
            // gives ["a", "b:c"]. A query string containing "/" is split as well.
            val parts = path.split("/").filter { it.isNotEmpty() }
            
            // A link that is only a prefix does nothing and never reaches the external-viewer
            // branch.
            if (parts.isEmpty()) return
            
            try {
                // Never null here because parts is non-empty; a name matching no case falls
                // through the when and nothing happens.
                val routeName = parts.firstOrNull()
                when (routeName) {
                    DeepLinkManager.DeepLinkType.Subscription.linkName -> {
                        // A user with points is sent to account settings rather than the
                        // subscription screen.
                        if (userManager.hasPoints()) {
                            appNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS)
                        } else {
                            appNavigationManager.navigate(NavigationRoutes.SUBSCRIPTION)
                        }
                    }
                    DeepLinkManager.DeepLinkType.Account.linkName -> {
                        appNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS)
                    }
                    DeepLinkManager.DeepLinkType.SignUp.linkName -> {
                        if (userManager.isLoggedIn) {
                            appNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS)
                        } else {
                            appNavigationManager.navigate(NavigationRoutes.SIGN_UP)
                        }
                    }
                    DeepLinkManager.DeepLinkType.Login.linkName -> {
                        if (userManager.isLoggedIn) {
                            appNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS)
                        } else {
                            appNavigationManager.navigate(NavigationRoutes.LOGIN)
                        }
                    }
                    // The id is reduced step by step, e.g. segment "x:y:42?ref=1" gives
                    // "x:y:42?ref=1" after the last ':' and then "42". Only a missing second
                    // segment yields null; a segment ending in ':' yields an empty id that still
                    // passes the check.
                    DeepLinkManager.DeepLinkType.SongDetails.linkName -> {
                        // The id is the part after the last ':' without any query string
                        val kiid = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (kiid != null) {
                           // Navigates with the raw id and does no fetch; the song screen receives
                           // only the id and sourceLog.
                           appNavigationManager.navigate(NavigationRoutes.SONG_DETAILS, kiid, sourceLog)
                        }
                    }
                    DeepLinkManager.DeepLinkType.ArtistSongs.linkName -> {
                        val artistId = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (artistId != null) {
                            // The artist is fetched only to get its name for the route; if the
                            // request fails, the error is logged and no navigation happens.
                            ioScope.launch {
                                try {
                                    val artistInfo = kcaService.kca().getArtist(artistId)
                                    appNavigationManager.navigate(NavigationRoutes.getArtistKiidsRoute(artistId, artistInfo.name), null, sourceLog)
                                } catch (e: Exception) {
                                    Timber.tag("").e(e)
                                }
                            }
                        }
                    }
                    DeepLinkManager.DeepLinkType.PartyMix.linkName -> {
                        val partyMixId = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (partyMixId != null) {
                            // No try here because getPartyMix catches its own errors. The single
                            // id is wrapped in a list to fit the helper's multi-id signature.
                            ioScope.launch {
                                getPartyMix(
                                    partyMixIds = listOf(partyMixId),
                                    artists = false,
                                    parties = true,
                                    sourceLog = sourceLog
                                )
                            }
                        }
                    }
                    DeepLinkManager.DeepLinkType.SongsGenre.linkName -> {
                        val columnId = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (columnId != null) {
                            ioScope.launch {
                                try {
                                    val kca = kcaService.kca()
                                    // The column is fetched only for its genreName; getSongColumn
                                    // then makes a second request for the items, so one link costs
                                    // two sequential calls.
                                    val column = kca.getColumn(columnId)
                                    getSongColumn(columnId, column.genreName)
                                } catch (e: Exception) {
                                    Timber.tag("").e(e)
                                }
                            }
                        }
                    }
                    DeepLinkManager.DeepLinkType.ArtistsGenre.linkName -> {
                        val genreId = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (genreId != null) {
                            ioScope.launch {
                                try {
                                    val kca = kcaService.kca()
                                    // Like the song-column route, this looks up the genre title
                                    // first and then fetches the items in getArtistGenres.
                                    val artistGenre = kca.getArtistGenre(genreId)
                                    getArtistGenres(genreId, artistGenre.genreName)
                                } catch (e: Exception) {
                                    Timber.tag("").e(e)
                                }
                            }
                        }
                    }
                    DeepLinkManager.DeepLinkType.Era.linkName -> {
                        val eraId = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (eraId != null) {
                            ioScope.launch {
                                try {
                                    val kca = kcaService.kca()
                                    // Fetches the era for its name, then getEras fetches its
                                    // items.
                                    val eraInfo = kca.getEra(eraId)
                                    getEras(eraId, eraInfo.name)
                                } catch (e: Exception) {
                                    Timber.tag("").e(e)
                                }
                            }
                        }
                    }
                    DeepLinkManager.DeepLinkType.Language.linkName -> {
                        val languageId = parts.getOrNull(1)
                            ?.split(":")
                            ?.last()
                            ?.split("?")
                            ?.first()
                            
                        if (languageId != null) {
                            ioScope.launch {
                                // Unlike the other catalog routes, no title lookup is made; the
                                // route is built from the id alone.
                                getLanguages(languageId, sourceLog)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers only the synchronous part of the when; failures inside launched
                // coroutines are caught by their own handlers.
                Timber.tag("").e(e)
            }
        } else if (link.startsWith("http")) {
             // Open external web links
             try {
                 // Reached by any link starting with "http" that matched no prefix; links with
                 // neither a prefix nor an http start are ignored.
                 val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)).apply {
                     // Required because startActivity is called on a Context that is not an
                     // Activity; if no app can handle the URI, the resulting exception is caught
                     // and logged.
                     flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                 }
                 appContext.startActivity(intent)
             } catch (e: Exception) {
                 Timber.tag("").e(e)
             }
        }
    }

    /**
     * Stores the item only when the repository has no entry for its id, so an existing entry is
     * not replaced, then navigates to the song screen on the main dispatcher.
     */
    private fun cacheAndLaunch(item: KaraokeItem, sourceLog: SourceLog?) {
        if (karaokeItemRepository.getItem(item.id) == null) {
            karaokeItemRepository.addItem(item)
        }
        mainScope.launch {
            appNavigationManager.navigate(NavigationRoutes.SONG_DETAILS, item.id, sourceLog)
        }
    }

    /**
     * The ids are comma-joined both for the request and for the route. Every returned item is
     * stored without a type filter, and an empty result means no navigation.
     */
    private suspend fun getPartyMix(partyMixIds: List<String>, artists: Boolean = false, parties: Boolean = false, sourceLog: SourceLog?) {
        try {
            val items = kcaService.kca().getPartyMixPlaylist(partyMixIds.joinToString(","))
            if (items.isNotEmpty()) {
                items.forEach { item ->
                    karaokeItemRepository.addItem(item)
                }
                
                appNavigationManager.navigate(NavigationRoutes.partyMixPlaylistDetails(partyMixIds.joinToString(","), artists, parties), null, sourceLog)
            }
        } catch (e: Exception) {
             Timber.tag("").e(e)
        }
    }

    private suspend fun getSongColumn(columnId: String, itemName: String) {
        try {
            val kca = kcaService.kca()
            val columnItems = kca.getSongColumnItems(columnId)

            if (columnItems.isNotEmpty()) {
                // Here navigation happens before the items are stored, whereas getEras and
                // getLanguages store first. Only PLAY items are kept.
                appNavigationManager.navigate(NavigationRoutes.getGenreDetailKiidsRoute(columnId, "song", itemName))
                columnItems.filter { it.type == KaraokeItemType.PLAY }.forEach { item ->
                    karaokeItemRepository.addItem(item)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private suspend fun getArtistGenres(id: String, title: String) {
        try {
            val kca = kcaService.kca()
            val artistGenreItems = kca.getArtistGenreItems(id)

            if (artistGenreItems.isNotEmpty()) {
                // Navigates before storing; unlike the song-column path, all returned items are
                // stored regardless of type.
                appNavigationManager.navigate(NavigationRoutes.getGenreDetailKiidsRoute(id, "artist", title))
                artistGenreItems.forEach { item ->
                    karaokeItemRepository.addItem(item)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private suspend fun getEras(id: String, name: String) {
        try {
            val kca = kcaService.kca()
            val eras = kca.getEras(id)

            if (eras.isNotEmpty()) {
                eras.filter { it.type == KaraokeItemType.PLAY }.forEach { item ->
                    karaokeItemRepository.addItem(item)
                }
                // Taken from the unfiltered list, so it can be a type whose items were not stored
                // above.
                val firstResource = eras.firstOrNull()?.type
                appNavigationManager.navigateToEras(id, name, firstResource)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private suspend fun getLanguages(id: String, sourceLog: SourceLog?) {
        try {
            val kca = kcaService.kca()
            val languageItems = kca.getLanguages(id)

            if (languageItems.isNotEmpty()) {
                languageItems.filter { it.type == KaraokeItemType.PLAY }.forEach { item ->
                    karaokeItemRepository.addItem(item)
                }
                // The route carries only the id; the screen gets no language name from this
                // handler.
                appNavigationManager.navigate(NavigationRoutes.getLanguageDetailRoute(id), null, sourceLog)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
