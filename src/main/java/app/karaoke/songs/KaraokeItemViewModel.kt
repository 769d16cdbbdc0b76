/*
 * Adds item opening, song search and favorite toggling on top of the login and subscription state.
 * openKaraokeItem caches the item and then picks a target. Deep links and web links go to the
 * deep-link handler, unavailable items get a dialog, and other items go to a player side-menu
 * route when navigationType is PLAYER or to a main navigation route otherwise. searchSongs runs on
 * IO only for a non-null query when the user is subscribed. toggleFavorite acts only on SONG
 * assets, removing through a coroutine on the profile manager's ioScope or adding through
 * addFavorite.
 */
package app.karaoke.songs

import androidx.lifecycle.viewModelScope
import app.api.DeepLinkHandler
import app.login.UserSession
import app.login.TrialManager
import app.login.ProfileManager
import app.login.FavoriteStatus
import app.login.AssetFetchLambda
import app.login.RemoveFavoriteLambda
import app.core.LocaleHolder
import app.queuelog.SourceLog
import app.related.KaraokeItemRepository
import app.ui.callbacks.NoopCallback
import app.ui.compose.ComposeHost
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.player.PlayerSideMenuRoute
import app.navigation.lambda.NavGraphBuilderAction
import com.valmeria.kca.model.AssetTypeV2
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemChildType
import com.valmeria.kca.model.KaraokeItemType
import com.valmeria.shared.logs.segment.songQueue.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder

abstract class KaraokeItemViewModel(
    appNavigationManager: AppNavigationManager,
    private val karaokeItemRepository: KaraokeItemRepository,
    private val deepLinkManager: DeepLinkHandler,
    private val profileManager: ProfileManager,
    userManager: UserSession,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : SubscriptionViewModel(userManager, appNavigationManager, trialManager, languageManager) {

    /**
     * Starts as a NoopCallback; refreshState resets it with an empty, non-favorite status.
     */
    var onFavoriteChanged: (FavoriteStatus) -> Unit = NoopCallback(24)

    var onSearchQueryChanged: (String) -> Unit = NoopCallback(25)

    var currentQuery: String? = null

    /**
     * Always true, so refreshState always fires both reset callbacks.
     */
    private val initialized = true

    private val navigationManager = appNavigationManager

    init {
        viewModelScope.launch {
            // Collects profile events for the whole life of viewModelScope.
            profileManager.eventFlow.collect(ProfileFlowCollector(this@KaraokeItemViewModel, 3))
        }
    }

    final override fun refreshState() {
        // Runs first so loggedIn and subscribed are current before the callbacks are reset.
        super.refreshState()
        if (initialized) {
            onFavoriteChanged(FavoriteStatus("", false))
            onSearchQueryChanged("")
        }
    }

    suspend fun searchSongs(query: String?): FavoriteStatus {
        // subscribed is only as current as the last refreshState or user update, so a stale false
        // returns the empty result.
        if (query != null && subscribed) {
            return withContext(
                Dispatchers.IO,
                AssetFetchLambda(profileManager, query, AssetTypeV2.SONG, null) as suspend CoroutineScope.() -> FavoriteStatus
            )
        }
        // A null query or an unsubscribed user gets an empty, non-favorite status.
        return FavoriteStatus("", false)
    }

    fun openKaraokeItem(item: KaraokeItem, sourceLog: SourceLog?) {
        val id = item.id
        // Added only when the id is missing, so an item already in the repository is kept as it
        // is.
        if (karaokeItemRepository.getItem(id) == null) {
            karaokeItemRepository.addItem(item)
        }
        when (item.type) {
            // Deep links and web links go through deep-link handling, not direct navigation. A null
            // id does nothing.
            KaraokeItemType.DEEPLINK, KaraokeItemType.WEBLINK -> {
                item.id?.let { itemId ->
                    deepLinkManager.handleDeepLink(
                        itemId,
                        sourceLog
                    )
                }
            }

            else -> {
                // True inside player navigation; it decides between the player side menu and the
                // main navigation below.
                val lockState =
                    navigationType == NavigationType.PLAYER
                val availabilityOverlayScreen = navigationManager
                // Only an explicit false counts as unavailable; a null isAvailable is treated as
                // available, and a null isExplicit shows the plain unavailable dialog.
                if (item.isAvailable == false) {
                    if (item.isExplicit == true) {
                        ComposeHost.show {
                            ExplicitContentDialog(availabilityOverlayScreen)
                        }
                    } else {
                        ComposeHost.show { UnavailableItemDialog() }
                    }
                } else {
                    val childType = item.childType
                    if (lockState) {
                        val currentSideMenuDestination =
                            availabilityOverlayScreen.controllers[NavigationType.PLAYER]
                        when (item.type) {
                            KaraokeItemType.PLAY -> {
                                val playerSideMenuRoute = PlayerSideMenuRoute.SongDetails
                                // The route is value/name/id, both parts form-encoded, e.g. a name
                                // of "Rock & Roll" becomes "Rock+%26+Roll".
                                val x =
                                    "${playerSideMenuRoute.value}/${
                                        URLEncoder.encode(item.name, "utf-8")
                                    }/${
                                        URLEncoder.encode(id, "utf-8")
                                    }"

                                // Tags the route with the log's source and a PLAYER source type; a
                                // null log passes a null source.
                                val songDetailScreenSideMenuDestination =
                                    AppNavigationManager.appendSource(
                                        x,
                                        sourceLog?.source,
                                        sourceType = SourceType.PLAYER
                                    )

                                currentSideMenuDestination?.b(
                                    songDetailScreenSideMenuDestination,
                                    NavGraphBuilderAction(3)
                                )
                            }

                            else -> {
                                // Inside the player, an ARTIST child opens Artists and every other
                                // child type, including null, falls through to Songs.
                                when (childType) {
                                    KaraokeItemChildType.ARTIST -> {
                                        val playerSideMenuRoute = PlayerSideMenuRoute.Artists
                                        val x =
                                            "${playerSideMenuRoute.value}/${
                                                URLEncoder.encode(item.name, "utf-8")
                                            }/${
                                                URLEncoder.encode(id, "utf-8")
                                            }"

                                        val songDetailScreenSideMenuDestination =
                                            AppNavigationManager.appendSource(
                                                x,
                                                sourceLog?.source,
                                                sourceType = SourceType.PLAYER
                                            )

                                        currentSideMenuDestination?.b(
                                            songDetailScreenSideMenuDestination,
                                            NavGraphBuilderAction(4)
                                        )
                                    }

                                    else -> {
                                        // Same route shape as the other two side-menu branches,
                                        // with the Songs route value.
                                        val playerSideMenuRoute = PlayerSideMenuRoute.Songs
                                        val x =
                                            "${playerSideMenuRoute.value}/${
                                                URLEncoder.encode(item.name, "utf-8")
                                            }/${
                                                URLEncoder.encode(id, "utf-8")
                                            }"

                                        val songDetailScreenSideMenuDestination =
                                            AppNavigationManager.appendSource(
                                                x,
                                                sourceLog?.source,
                                                sourceType = SourceType.PLAYER
                                            )

                                        currentSideMenuDestination?.b(
                                            songDetailScreenSideMenuDestination,
                                            NavGraphBuilderAction(5)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        when (item.type) {
                            KaraokeItemType.PLAY -> {
                                // Outside the player, a PLAY item opens song details by item id.
                                availabilityOverlayScreen.navigate(
                                    NavigationRoutes.SONG_DETAILS,
                                    item.id,
                                    sourceLog
                                )
                            }

                            else -> {
                                // Unlike the player branch, only SONG and ARTIST navigate here;
                                // any other child type does nothing.
                                when (childType) {
                                    KaraokeItemChildType.SONG -> {
                                        availabilityOverlayScreen.navigate(
                                            NavigationRoutes.SONGS,
                                            item.id,
                                            sourceLog
                                        )
                                    }
                                    KaraokeItemChildType.ARTIST -> {
                                        availabilityOverlayScreen.navigate(
                                            NavigationRoutes.ARTISTS,
                                            item.id,
                                            sourceLog
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun toggleFavorite(
        favoriteStatus: FavoriteStatus,
        onLimitReached: () -> Unit,
        force: Boolean
    ) {
        // The nested lock below is on the same monitor and is re-entrant, so it cannot deadlock
        // with this one.
        synchronized (profileManager) {
            // Favorites of any other asset type are ignored.
            if (favoriteStatus.assetType != AssetTypeV2.SONG) return@synchronized
            if (favoriteStatus.isFavorite) {
                // Already a favorite: remove it in the profile manager's scope.
                favoriteStatus.assetId?.let { assetId ->
                    synchronized(profileManager) {
                        favoriteStatus.assetType.let { assetType ->
                            if (assetType == AssetTypeV2.SONG) {
                                // The removal is launched rather than awaited, so it may finish
                                // after toggleFavorite returns and outside the lock.
                                profileManager.ioScope.launch(
                                    block = RemoveFavoriteLambda(
                                        profileManager,
                                        assetType,
                                        assetId,
                                        force
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // A null assetId does nothing; onLimitReached and force are passed unchanged to
                // addFavorite.
                favoriteStatus.assetId?.let { assetId ->
                    profileManager.addFavorite(
                        assetId,
                        favoriteStatus.assetType,
                        onLimitReached,
                        force
                    )
                }
            }
        }
    }
}
