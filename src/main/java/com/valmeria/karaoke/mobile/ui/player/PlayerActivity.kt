/*
 * Runs the full-screen karaoke player. onCreate builds a silent, looping ExoPlayer for the video
 * background, reading through a per-process disk cache, and then hands composition to
 * PlayerContent. The composable draw methods place lyrics, header, controls and a navigation panel
 * over that background, either stacked (drawScreen) or side by side (drawWideScreen).
 * playerNavigationItems works as a stack whose last entry picks the panel on screen, with a nested
 * stack of browsed karaoke items, and back presses pop them. The Compose state fields are assigned
 * only inside setContent, so any method that touches them must run after the first composition.
 */
package com.valmeria.karaoke.mobile.ui.player

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.viewmodel.artists.ArtistsViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.companion.CompanionViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.details.SongDetailsViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.explore.ExploreViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.songs.SongsViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.user.SubscriptionViewModel
import com.valmeria.karaoke.smc.R
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemChildType
import com.valmeria.kca.model.KaraokeItemType
import com.valmeria.kca.model.VideoBackground
import common.DevSettingsManager
import common.OverlayEntry
import common.OverlayRegistry
import components.AnimatedVideoBackground
import components.CompanionOverlay
import components.ControlsScrim
import components.LyricsLayout
import components.PlayerControlsBar
import components.PlayerHeader
import components.PlayerNavigationPanel
import components.SongTitleOverlay
import components.StoppedPlayerView
import dagger.hilt.android.AndroidEntryPoint
import deviceconfig.sizeByHeight
import deviceconfig.sizeByWidth
import java.io.File
import java.util.Timer
import javax.inject.Inject
import kml.LyricsTrack
import kotlin.concurrent.schedule
import kotlin.math.min
import logging.Logger
import lyrics.LyricsView
import modifiers.noRippleClickable
import navigation.NavigationLogger
import playback.PlayerManager
import playback.SongInfo
import player.BaseActivity
import player.DownloadCacheHolder
import player.PlayerContent
import player.PlayerNavigationItem
import theme.AppDesignTheme
import theme.currentAppDesign
import tracking.ScreenHistory
import util.generateOverlayId

@SuppressLint("UnsafeOptInUsageError")
@AndroidEntryPoint
class PlayerActivity : BaseActivity() {

    @Inject
    lateinit var navigationLogger: NavigationLogger

    @Inject
    lateinit var playerManager: PlayerManager

    @Inject
    lateinit var devSettingsManager: DevSettingsManager

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val playerViewModel: PlayerViewModel by viewModels()
    private val songQueueViewModel: SongQueueViewModel by viewModels()
    private val companionViewModel: CompanionViewModel by viewModels()

    private val songDetailsViewModel by viewModels<SongDetailsViewModel>()
    private val exploreViewModel by viewModels<ExploreViewModel>()
    private val artistsViewModel by viewModels<ArtistsViewModel>()
    private val songsViewModel by viewModels<SongsViewModel>()
    private val subscriptionViewModel by viewModels<SubscriptionViewModel>()

    /**
     * Stays null until the AndroidView factory in drawLyrics creates the view; calls made through
     * lyricsView?. do nothing before that.
     */
    var lyricsView: LyricsView? = null
    private lateinit var expandedState: MutableState<Boolean>
    private lateinit var companionState: MutableState<Boolean>
    private lateinit var showControls: MutableState<Boolean>
    /**
     * Stack of open panels. The last entry is the current one and an empty list means the player
     * itself is shown. It is backed by a snapshot state list, so adding or removing entries
     * triggers recomposition.
     */
    private lateinit var playerNavigationItems: MutableList<PlayerNavigationItem>
    /**
     * Breadcrumb of karaoke items opened under the KaraokeItems panel; the last entry is the one
     * on screen, and handleBack pops it.
     */
    private lateinit var navigationKaraokeItems: MutableList<KaraokeItem>
    /**
     * Read by drawHeader, updateLyricsPosition and openSubscription; with it set, lyrics keep
     * updating while a panel is open.
     */
    private var hasSubscription = false

    /**
     * Holds at most one pending hide task; scheduleHideControls cancels the old one before
     * creating another, so only one countdown is ever running.
     */
    private var hideControlsTimer: Timer? = null

    /**
     * Plays only the background clip. It is built in onCreate before the session check, so
     * onDestroy can always release it.
     */
    private lateinit var animatedBackgroundPlayer: ExoPlayer
    private lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * Last background applied; applyVideoBackground compares its id to avoid reloading the same
     * clip.
     */
    private var currentVideoBackground: VideoBackground? = null

    var karaokeSong: SongInfo? = null

    /**
     * super.finish() runs first and the close animation is set afterwards: API 34+ uses
     * overrideActivityTransition with OVERRIDE_TRANSITION_CLOSE, and older versions use
     * overridePendingTransition, which has to follow finish(). The view model is then told the
     * player is closed.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.player_opened,
                R.anim.close_player
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.player_opened, R.anim.close_player)
        }
        playerViewModel.setPlayerOpen(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cache folder is "downloads" under the app's external files directory.
        val downloadDirectory = File(getExternalFilesDir(null), "downloads")
        // DownloadCacheHolder keeps a single SimpleCache for the whole process, because a second
        // SimpleCache on the same folder fails; later activities reuse it. NoOpCacheEvictor never
        // removes entries, so the folder grows with each new clip.
        if (DownloadCacheHolder.cache == null) {
            DownloadCacheHolder.cache =
                SimpleCache(downloadDirectory, NoOpCacheEvictor(), StandaloneDatabaseProvider(this))
        }
        val downloadCache = DownloadCacheHolder.cache
        if (downloadCache != null) {
            // Hits are read from cached files. Misses go upstream through DefaultDataSource (HTTP
            // via DefaultHttpDataSource) and are written into the cache while they stream.
            // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error instead of failing
            // the load.
            cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(downloadCache)
                .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(downloadCache))
                .setCacheReadDataSourceFactory(FileDataSource.Factory())
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(this, DefaultHttpDataSource.Factory()))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        val trackSelector = DefaultTrackSelector(this)

        // Renderer 1 is the audio renderer, so the background video stays silent.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setRendererDisabled(1, true)
        )

        // REPEAT_MODE_ONE loops the single clip. playWhenReady makes playback start as soon as
        // applyVideoBackground calls prepare().
        val playerBuilder =
            ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .build()
                .apply {
                    repeatMode = Player.REPEAT_MODE_ONE
                    playWhenReady = true
                }

        animatedBackgroundPlayer = playerBuilder

        // With no active playback session there is nothing to show, so the activity closes before
        // registering back handling or composing anything.
        if (!playerManager.hasActiveSession.value) {
            // This is super.finish(), so the override's close animation and setPlayerOpen(false)
            // are skipped, and the lateinit state fields are never assigned.
            super.finish()
            return
        }

        // Back presses go through handleBack, so overlays and panels close before the activity
        // does.
        onBackPressedDispatcher.addCallback(this) {
            handleBack()
        }

        // The state holders are remembered inside composition and then stored in fields, so that
        // handleBack, scheduleHideControls and the other non-composable methods can change them.
        setContent {
            playerNavigationItems = remember { mutableStateListOf<PlayerNavigationItem>() }
            navigationKaraokeItems = remember { mutableStateListOf<KaraokeItem>() }
            // Controls start visible; no hide timer runs until the first tap or resetNavigation
            // schedules one.
            showControls = remember { mutableStateOf(true) }
            expandedState = remember { mutableStateOf(false) }
            companionState = remember { mutableStateOf(false) }
            PlayerContent(this)
        }
    }

    /**
     * Releases the background player and cancels any pending hide task so it cannot post to a
     * destroyed activity. It also clears OverlayRegistry before calling super.
     */
    override fun onDestroy() {
        animatedBackgroundPlayer.release()
        hideControlsTimer?.cancel()
        hideControlsTimer = null
        OverlayRegistry.clear()
        super.onDestroy()
    }

    /**
     * Hosts the view-based LyricsView inside Compose. The factory runs once per view and publishes
     * it through lyricsView. The update lambda pushes the scaled sizes and the design's lyrics
     * style into the view after creation and again on recomposition.
     */
    @Composable
    fun drawLyrics(
        modifier: Modifier = Modifier,
    ) {
        val lyricsStyle = currentAppDesign().lyricsStyle
        Box(modifier = modifier) {
            // Each size is resolved by sizeByWidth or sizeByHeight from three candidate values;
            // only horizontalPadding uses the height-based helper.
            val lineSpacing = sizeByWidth(2.dp, 3.dp, 4.dp)
            val horizontalPadding = sizeByHeight(16.dp, 28.dp, 40.dp)
            val lineHeight = sizeByWidth(28.dp, 36.dp, 50.dp)
            val cueBarHeight = sizeByWidth(6.dp, 8.dp, 10.dp)
            val breakDotSize = sizeByWidth(6.dp, 8.dp, 10.dp)
            val breakWidth = sizeByWidth(120.dp, 160.dp, 200.dp)
            val breakHeight = sizeByWidth(80.dp, 90.dp, 100.dp)
            val textSize = sizeByWidth(16.dp, 22.dp, 30.dp)
            LyricsLayout(Modifier.fillMaxSize()) {
                AndroidView(
                    factory = { context -> LyricsView(context).also { lyricsView = it } },
                    update = { view ->
                        view.applyDimensions(
                            lineSpacing,
                            horizontalPadding,
                            lineHeight,
                            cueBarHeight,
                            breakDotSize,
                            4.dp,
                            2.dp,
                            breakWidth,
                            breakHeight,
                            textSize,
                            lyricsStyle,
                        )
                    },
                )
            }
        }
    }

    /**
     * Fades PlayerControlsBar in and out with showControls. The arguments are passed through
     * unchanged but in PlayerControlsBar's own order, which differs from this method's parameter
     * order.
     */
    @Composable
    fun drawControls(
        modifier: Modifier,
        canGoPrevious: Boolean,
        canGoNext: Boolean,
        isMuted: Boolean,
        playerStatus: PlayerStatus,
        isLyricsHidden: Boolean,
        keyShift: Int,
        leadVocalState: LeadVocalState,
        backgroundType: PlayerBackgroundType,
        position: Long,
    ) {
        AnimatedVisibility(
            visible = showControls.value,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            PlayerControlsBar(
                leadVocalState,
                backgroundType,
                playerStatus,
                position,
                canGoPrevious,
                canGoNext,
                isMuted,
                keyShift,
                isLyricsHidden,
            )
        }
    }

    /**
     * Derives the header's song, visibility and title flag from whether a song is loaded and
     * whether a panel is open. Example: with no song and no panel, headerSong is null, showTitle
     * is false and visibility follows showControls. With no song and a panel open, headerSong is
     * songInfo and showTitle is true, but showSongDetails is false, so the header shows only when
     * pinned.
     */
    @Composable
    fun drawHeader(
        modifier: Modifier,
        songInfo: SongInfo?,
    ) {
        val isNavigationOpen = getCurrentNavigationItem() != null
        val isSongMissing = songInfo?.song == null
        val showSongDetails = !(isSongMissing && getCurrentNavigationItem() != null)
        val headerSong = if (isSongMissing && !isNavigationOpen) null else songInfo
        // && binds tighter than ||, so a pinned header shows regardless of controls.
        val isVisible = playerViewModel.isHeaderPinned.value || showSongDetails && showControls.value
        val showTitle = !isSongMissing || isNavigationOpen
        // The fourth argument reduces to !hasSubscription || !isNavigationOpen; it is false only
        // for a subscriber with a panel open.
        PlayerHeader(
            headerSong,
            isVisible,
            showTitle,
            hasSubscription && !isNavigationOpen || !hasSubscription,
            { handleBack() },
            { openCompanion(true) },
            modifier,
        )
    }

    /**
     * Stacked layout. The video background fills the box, and then either the navigation panel or
     * the player layer fades in. The two visibility conditions are complements, so both are on
     * screen only during the crossfade.
     */
    @Composable
    fun drawScreen(
        modifier: Modifier,
        songInfo: SongInfo?,
        position: Long,
        canGoPrevious: Boolean,
        canGoNext: Boolean,
        isMuted: Boolean,
        playerStatus: PlayerStatus,
        isLyricsHidden: Boolean,
        keyShift: Int,
        leadVocalState: LeadVocalState,
        backgroundType: PlayerBackgroundType,
        queueSize: Int,
        showSongTitle: Boolean,
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(currentAppDesign().background)
                .noRippleClickable {
                    // Taps toggle the controls and restart the hide timer; while the player is
                    // stopped, taps are ignored.
                    if (playerStatus != PlayerStatus.STOPPED) {
                        showControls.value = !showControls.value
                        scheduleHideControls()
                    }
                }
        ) {
            val isActive = playerStatus != PlayerStatus.STOPPED
            // The second argument is true only for a video background while not stopped; isActive
            // carries only the not-stopped part.
            AnimatedVideoBackground(
                animatedBackgroundPlayer,
                backgroundType == PlayerBackgroundType.VideoBackground && playerStatus != PlayerStatus.STOPPED,
                isActive = isActive,
            )
            AnimatedVisibility(
                visible = getCurrentNavigationItem() != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                PlayerNavigationPanel(getCurrentNavigationItem(), playerStatus, queueSize, songInfo)
            }
            AnimatedVisibility(
                visible = getCurrentNavigationItem() == null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Children draw in order, so the header and controls sit above the title overlay,
                // which sits above the lyrics.
                Box(modifier = Modifier.fillMaxSize()) {
                    if (playerStatus == PlayerStatus.STOPPED) {
                        StoppedPlayerView()
                    } else if (!isLyricsHidden) {
                        // Lyrics take 58% of the height, placed halfway between the center and the
                        // top (vertical bias -0.5).
                        drawLyrics(
                            Modifier
                                .fillMaxHeight(0.58f)
                                .fillMaxWidth()
                                .align(BiasAlignment(0f, -0.5f))
                        )
                    }
                    SongTitleOverlay(
                        Modifier.fillMaxSize(),
                        showSongTitle,
                        songInfo?.song?.title ?: "",
                        songInfo?.song?.artist ?: "",
                    )
                    drawHeader(
                        Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        songInfo,
                    )
                    drawControls(
                        Modifier.align(Alignment.BottomCenter),
                        canGoPrevious,
                        canGoNext,
                        isMuted,
                        playerStatus,
                        isLyricsHidden,
                        keyShift,
                        leadVocalState,
                        backgroundType,
                        position,
                    )
                }
            }
        }
    }

    /**
     * Side-by-side layout. In the Row, the player column takes all the width the navigation panel
     * leaves. The panel is always composed, with a possibly null item, instead of being swapped in
     * and out as in drawScreen.
     */
    @Composable
    fun drawWideScreen(
        modifier: Modifier,
        songInfo: SongInfo?,
        position: Long,
        canGoPrevious: Boolean,
        canGoNext: Boolean,
        isMuted: Boolean,
        playerStatus: PlayerStatus,
        isLyricsHidden: Boolean,
        keyShift: Int,
        leadVocalState: LeadVocalState,
        backgroundType: PlayerBackgroundType,
        queueSize: Int,
        showSongTitle: Boolean,
    ) {
        val navigationItem = getCurrentNavigationItem()
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(currentAppDesign().background)
                .noRippleClickable {
                    if (playerStatus != PlayerStatus.STOPPED) {
                        showControls.value = !showControls.value
                        scheduleHideControls()
                    }
                }
        ) {
            val isActive = playerStatus != PlayerStatus.STOPPED
            AnimatedVideoBackground(
                animatedBackgroundPlayer,
                backgroundType == PlayerBackgroundType.VideoBackground && playerStatus != PlayerStatus.STOPPED,
                isActive = isActive,
            )
            Row {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    if (playerStatus == PlayerStatus.STOPPED) {
                        StoppedPlayerView()
                    } else if (!isLyricsHidden) {
                        drawLyrics(
                            Modifier
                                .fillMaxHeight(0.58f)
                                .fillMaxWidth()
                                .align(BiasAlignment(0f, -0.5f))
                        )
                    }
                    // The scrim follows showControls; only this layout draws one.
                    ControlsScrim(showControls.value, Modifier.fillMaxSize())
                    SongTitleOverlay(
                        Modifier.fillMaxSize(),
                        showSongTitle,
                        songInfo?.song?.title ?: "",
                        songInfo?.song?.artist ?: "",
                    )
                    drawHeader(
                        Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .noRippleClickable { },
                        songInfo,
                    )
                    drawControls(
                        Modifier.align(Alignment.BottomCenter),
                        canGoPrevious,
                        canGoNext,
                        isMuted,
                        playerStatus,
                        isLyricsHidden,
                        keyShift,
                        leadVocalState,
                        backgroundType,
                        position,
                    )
                }
                // Unlike drawScreen, this layout wraps the panel in AppDesignTheme and passes it
                // no songInfo.
                AppDesignTheme {
                    PlayerNavigationPanel(navigationItem, playerStatus, queueSize)
                }
            }
        }
    }

    /**
     * Order matters: overlays consume the press first, then the current panel is popped, and only
     * with no panel does the activity finish. removeAll drops every copy of the item, not just the
     * top one.
     */
    private fun handleBack() {
        // An open overlay consumes the back press first.
        if (OverlayRegistry.handleBack()) {
            return
        }

        val navigationItem = getCurrentNavigationItem()
        when (navigationItem) {
            PlayerNavigationItem.Explore -> {
                playerNavigationItems.removeAll { it == navigationItem }
                // Leaving Explore also clears the search with an empty query.
                exploreViewModel.search("", 0L)
            }

            PlayerNavigationItem.KaraokeItems -> {
                // Example: with breadcrumb [A, B], back pops B and reopens A with resetScroll
                // false, so A keeps its saved scroll. openKaraokeItem then adds nothing, because A
                // is already last and KaraokeItems is current. With [A], the list empties and
                // KaraokeItems leaves the stack. With an empty breadcrumb, the press does nothing.
                if (navigationKaraokeItems.isNotEmpty()) {
                    navigationKaraokeItems.removeLast()
                    if (navigationKaraokeItems.isEmpty()) {
                        playerNavigationItems.removeAll { it == navigationItem }
                    } else {
                        openKaraokeItem(navigationKaraokeItems.last(), false)
                    }
                }
            }

            PlayerNavigationItem.SongQueue -> {
                playerNavigationItems.removeAll { it == navigationItem }
            }

            PlayerNavigationItem.Companion -> {
                playerNavigationItems.removeAll { it == navigationItem }
            }

            PlayerNavigationItem.Subscription -> {
                playerNavigationItems.removeAll { it == navigationItem }
            }

            PlayerNavigationItem.SettingsIndex -> {
                playerNavigationItems.removeAll { it == navigationItem }
            }

            else -> {
                // With no panel open, the screen at the top of ScreenHistory is logged before the
                // player closes.
                val screen = ScreenHistory.screens.last()
                navigationLogger.logScreen(screen.route)
                finish()
            }
        }
    }

    /**
     * As an overlay, a fresh id is registered and the same id is handed to CompanionOverlay. As a
     * panel, an empty stack first gets SongQueue from resetNavigation, giving [SongQueue,
     * Companion], so back returns to the queue. If Companion is already current, nothing changes.
     */
    private fun openCompanion(asOverlay: Boolean) {
        if (asOverlay) {
            val overlayId = generateOverlayId()
            OverlayRegistry.show(
                OverlayEntry(overlayId, content = { CompanionOverlay(companionViewModel, overlayId) })
            )
        } else {
            val currentNavigationItem = getCurrentNavigationItem()
            if (currentNavigationItem != PlayerNavigationItem.Companion) {
                if (currentNavigationItem == null) {
                    resetNavigation()
                }
                playerNavigationItems.add(PlayerNavigationItem.Companion)
            }
        }
    }

    /**
     * Non-subscribers are sent back to the caller with a navigateTo extra naming the subscription
     * route, and the player closes. Subscribers get a Subscription panel pushed in the same way as
     * openCompanion.
     */
    private fun openSubscription() {
        if (!hasSubscription) {
            val intent = Intent()
            intent.putExtra("navigateTo", NavigationRoutes.SUBSCRIPTION.value)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            val currentNavigationItem = getCurrentNavigationItem()
            if (currentNavigationItem != PlayerNavigationItem.Subscription) {
                if (currentNavigationItem == null) {
                    resetNavigation()
                }
                playerNavigationItems.add(PlayerNavigationItem.Subscription)
            }
        }
    }

    private fun setKmlSong(kmlSong: LyricsTrack) {
        lyricsView?.setKmlSong(kmlSong)
    }

    /**
     * Positions are truncated to Int. While a panel is open they are dropped unless the user has a
     * subscription.
     */
    private fun updateLyricsPosition(position: Long) {
        var lyricsPosition = position.toInt()
        if (getCurrentNavigationItem() == null || hasSubscription) {
            // With the lead vocal on, the lyrics are shifted by the track's offset.
            if (playerViewModel.playbackState.leadVocalState.value == LeadVocalState.LeadVocalOn ||
                playerViewModel.playbackState.leadVocalState.value == LeadVocalState.DisabledLeadVocalOn
            ) {
                val kmlSong = playerViewModel.kmlSong.value
                // The smaller of the two offsets is added. Example: startOffset 1200 and
                // vocalOffset 800 at position 10000 give 10800. With no track loaded, nothing is
                // added.
                lyricsPosition += if (kmlSong != null) min(kmlSong.startOffset, kmlSong.vocalOffset) else 0
            }
            lyricsView?.updatePosition(lyricsPosition)
        }
    }

    /**
     * An empty stack yields null, which callers treat as no panel.
     */
    private fun getCurrentNavigationItem(): PlayerNavigationItem? = playerNavigationItems.lastOrNull()

    /**
     * Picks the view model by item kind: PLAY items load song details with a close callback into
     * handleBack, items with ARTIST children load an artist, and anything else loads a song list.
     * resetScroll false keeps the saved scroll, as when handleBack returns to an item.
     */
    private fun openKaraokeItem(karaokeItem: KaraokeItem, resetScroll: Boolean) {
        when {
            karaokeItem.type == KaraokeItemType.PLAY -> {
                if (resetScroll) {
                    songDetailsViewModel.setScrollPosition(0, 0)
                }
                songDetailsViewModel.songId = karaokeItem.id
                songDetailsViewModel.onClose = { handleBack() }
                songDetailsViewModel.load(true)
            }

            karaokeItem.childType == KaraokeItemChildType.ARTIST -> {
                if (resetScroll) {
                    artistsViewModel.setScrollPosition(0, 0)
                }
                artistsViewModel.setKaraokeItem(karaokeItem)
                artistsViewModel.load(true)
            }

            else -> {
                if (resetScroll) {
                    songsViewModel.setScrollPosition(0, 0)
                }
                songsViewModel.setKaraokeItem(karaokeItem)
                songsViewModel.load(true)
            }
        }

        // Skips the push when the same item (by equals) is already on top, so reopening it does
        // not stack duplicates.
        if (navigationKaraokeItems.isEmpty() || navigationKaraokeItems.last() != karaokeItem) {
            navigationKaraokeItems.add(karaokeItem)
        }
        val navigationItem = getCurrentNavigationItem()
        // If another panel sits on top, KaraokeItems is pushed above it even when it already
        // appears lower in the stack; handleBack's removeAll later drops both copies.
        if (navigationItem != PlayerNavigationItem.KaraokeItems) {
            playerNavigationItems.add(PlayerNavigationItem.KaraokeItems)
        }
    }

    /**
     * Any previous countdown is cancelled first. A new one starts only while the controls are
     * shown, so hiding them by a tap just stops the timer. Example: a tap at 0 s shows the
     * controls with a hide due at 5 s; a tap at 3 s hides them and cancels that hide.
     */
    private fun scheduleHideControls() {
        hideControlsTimer?.cancel()
        hideControlsTimer = null

        // Shown controls hide again after five seconds.
        if (showControls.value) {
            // java.util.Timer runs its task on its own background thread, so the state change is
            // posted back with runOnUiThread.
            val timer = Timer()
            hideControlsTimer = timer
            timer.schedule(5000L) {
                runOnUiThread { showControls.value = false }
            }
        }
    }

    /**
     * With an empty stack, it pushes SongQueue as the base panel; openCompanion and
     * openSubscription call it only in that case. With a panel open, it clears both stacks and the
     * search, shows the controls and restarts the hide timer.
     */
    private fun resetNavigation() {
        val navigationItem = getCurrentNavigationItem()
        if (navigationItem == null) {
            playerNavigationItems.add(PlayerNavigationItem.SongQueue)
        } else {
            playerNavigationItems.clear()
            navigationKaraokeItems.clear()
            exploreViewModel.search("", 0L)
            showControls.value = true
            scheduleHideControls()
        }
    }

    /**
     * Applies video background to the animated background player.
     * Only updates if the background has actually changed (based on ID).
     */
    private fun applyVideoBackground(videoBackground: VideoBackground?) {
        val backgroundId = videoBackground?.id
        val currentBackgroundId = currentVideoBackground?.id

        // Both ids null also counts as unchanged, so clearing an already empty background returns
        // early.
        if (currentBackgroundId == backgroundId) {
            return
        }

        // The new background is recorded before its URL is checked, so a background without a
        // usable URL is not retried for the same id.
        currentVideoBackground = videoBackground

        val backgroundVideoUrl = videoBackground?.resources?.firstOrNull()?.url
        Logger.d("updateVideoBackground: id: $backgroundId url: $backgroundVideoUrl")

        // The old clip stops in every case. With no usable URL the player stays stopped and the
        // lyrics colours are left as they were.
        animatedBackgroundPlayer.stop()

        // Only apply video source if we have a background with at least one video
        if (videoBackground != null) {
            val videoUrl = videoBackground.resources?.firstOrNull()?.url
            if (videoUrl != null) {
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(videoUrl))
                    .build()

                // Loading through the cache factory means the clip is served from disk after its
                // first download.
                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(mediaItem)

                animatedBackgroundPlayer.setMediaSource(mediaSource)
                // prepare() together with playWhenReady set in onCreate starts looping playback at
                // once.
                animatedBackgroundPlayer.prepare()

                applyVideoColors(videoBackground)
            }
        }
    }

    /**
     * Builds the solo lyrics paint from the background's colours.
     */
    private fun applyVideoColors(videoBackground: VideoBackground) {
        // The paint changes only when the lyrics view exists and both colours are present;
        // otherwise soloPaint is left as is. Color.parseColor throws on strings it cannot parse.
        // The view's current typeface is kept.
        lyricsView?.let { view ->
            videoBackground.primaryColor?.let { primaryColor ->
                videoBackground.secondaryColor?.let { secondaryColor ->
                    val themeColor = Color.parseColor(primaryColor)
                    val themeColorOther = Color.parseColor(secondaryColor)
                    view.soloPaint = view.createKaraokePaint(themeColor, themeColorOther, view.typeface)
                }
            }
        }
    }
}
