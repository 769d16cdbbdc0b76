/*
 * Drives the karaoke player screen. Its constructor builds the looping background player, connects
 * the factory, starts the connected player as STOPPED with this view model as its listener, then
 * follows song changes and calls followCasting. Most UI state comes from playerManagerFlow through
 * flatMapLatest, so each flow follows whichever player is connected, and stateIn keeps it running
 * for 5 s after the last subscriber leaves. User actions pass the trial dialog check before
 * reaching the connected player, and most then call showControls to restart the controls' hide
 * timer. switchPlayer swaps the regular and casting managers, and releasePlayers tears everything
 * down on stop or close.
 */
package app.karaoke.lambdas

import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import l4.r_2
import z3.v_2 as MediaController
import app.casting.CastingManager
import app.casting.CastingPlayer
import com.valmeria.casting.main.CastingState
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.playback.CatalogManager
import app.karaoke.playback.QueueItem
import app.karaoke.songs.KaraokeItemViewModel
import app.kml.KmlManager
import app.lyrics.LyricLine
import app.lyrics.LyricsState
import c8.LineList
import kml.LyricsTrack
import kotlin.math.min
import related.LyricsColors
import app.tracking.NavigationHelper
import app.login.TrialManager
import app.login.UserSession
import app.ui.background.PlayerBackgroundManager
import app.ui.navigation.AppNavigationManager
import app.core.LocaleHolder
import app.core.OverlayState
import app.api.DeepLinkHandler
import app.related.KaraokeItemRepository
import app.login.ProfileManager
import app.karaoke.playback.SongQueueManager
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerManagerType
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.valmeria.kca.model.Filter
import com.valmeria.kca.model.KaraokeSongResponseV2
import timber.log.Timber

@SuppressLint("UnsafeOptInUsageError")
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("TooManyFunctions")
class PlayerViewModel(val playerManagerFactory: PlayerControllerFactory,
                      val castingManager: CastingManager,
                      val playerProgressManager: PlayerProgressManager,
                      val playerBackgroundManager: PlayerBackgroundManager,
                      val navigationLogger: NavigationHelper,
                      val kmlManager: KmlManager,
                      trialManager: TrialManager,
                      songQueueManager: SongQueueManager,
                      userManager: UserSession,
                      profileManager: ProfileManager,
                      val regularPlayerManager: CatalogManager,
                      private val appNavigationManager: AppNavigationManager,
                      karaokeItemRepository: KaraokeItemRepository,
                      deepLinkManager: DeepLinkHandler,
                      languageManager: LocaleHolder
) : KaraokeItemViewModel(
    appNavigationManager,
    karaokeItemRepository,
    deepLinkManager,
    profileManager,
    userManager,
    trialManager,
    languageManager
) {

    private val backgroundFlow =
        playerBackgroundManager.backgroundFlow

    val playerManagerFlow =
        playerManagerFactory.connectedFlow

    val kmlFlow =
        kmlManager.kmlFlow

    /**
     * Each flatMapLatest flow drops the old player's flow when playerManagerFlow emits a new
     * player; the stateIn initial value holds only until the first emission.
     */
    val trackLoadingFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.trackLoadingFlow
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            "")

    val isBufferingFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.isBufferingFlow
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false)

    /**
     * This initial value, like those of playerStatusFlow and repeatFlow, is read from the player
     * connected at construction.
     */
    val leadVocalFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.leadVocalStateFlow
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            playerManagerFlow.value.leadVocalStateFlow.value
        )

    val backgroundTypeFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.backgroundTypeFlow()
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            PlayerBackgroundType.VideoBackground)

    private val playerStatusFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.playerStatusFlow
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            playerManagerFlow.value.playerStatusFlow.value)

    val isMutedFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.isInMutedStateState
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )

    /**
     * Holds the connected player's current song; nowPlaying exposes it and canSkipFlow combines
     * it.
     */
    private val repeatFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.currentSongFlow
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            playerManagerFlow.value.currentSongFlow.value
        )

    val currentIndexFlow =
        songQueueManager.currentIndexFlow

    /**
     * Because && binds tighter than ||, a non-empty queue alone gives true. With an empty queue
     * the result rests on a current song and index < lastIndex, and an empty list's lastIndex is
     * -1.
     */
    val canSkipFlow =
        combine(
            songQueueManager.queueFlow,
            currentIndexFlow,
            repeatFlow
        ) { queue, index, item ->
            queue.isNotEmpty() || item != null && index < queue.lastIndex
        }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                false
            )

    private val currentSongState =
        MutableStateFlow<QueueItem?>(null)

    private val isOverlayVisibleState =
        MutableStateFlow(false)
    val isOverlayVisibleFlow = isOverlayVisibleState.asStateFlow()

    private val sideMenuStackState =
        MutableStateFlow(listOf<SideMenuType>())

    /**
     * The last element of the stack is the visible side menu; an empty stack gives null.
     */
    val sideMenuFlow =
        sideMenuStackState.map { menus ->
            menus.lastOrNull()
            }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    private val queueDisplayFlow =
        regularPlayerManager.queueFlowSource.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = null)

    /**
     * Reports true until the queue first emits, then true only while it has songs.
     */
    private val isPlaybackAllowedFlow =
        songQueueManager.queueFlow.map {
            it.isNotEmpty() }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = true
        )

    val progressFlow =
        playerProgressManager.syncOffsetFlow

    private val positionFlow =
        playerManagerFlow.flatMapLatest { player ->
            player.positionFlow
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            0L
        )

    /**
     * progressFlow's value is ignored and only makes the ratio recompute. Duration is read from
     * the connected player at each emission: position 30000 with duration 120000 gives 0.25, and a
     * duration of 0 or less gives 0 instead of a division.
     */
    val progressRatioFlow =
        combine(
                progressFlow,
                positionFlow
            ) { _, position -> playerManagerFlow.value.durationMs.let { if (it > 0) position / it.toFloat() else 0f }

        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            0f
        )

    val isMenuOpenFlow =
        sideMenuStackState.map { it.isNotEmpty() }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000), false)

    val isReordering = mutableStateOf(false)

    val isSideMenuOpenState =
        MutableStateFlow(false)

    /**
     * playerStatusFlow's value is unused and only triggers recomputation; the result is true only
     * while the controls flag is on and castingManager.session is null.
     */
    val canShowControlsFlow =
        combine(
            isSideMenuOpenState,
            playerStatusFlow,
            castingManager.session
        ) { show, isPlaying, item ->
            show && item == null
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )

    /**
     * Reports true until the first status arrives, then true only for PLAYING.
     */
    val isPlayingFlow =
        playerStatusFlow.map { it == PlayerStatus.PLAYING
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            true
        )

    var isPlayerAttached = false
    var activePlayer: CastingPlayer? = null
    private var loadJob: Job? = null

    init {
        // The background player gets the background manager's context and media source factory,
        // loops its single item (REPEAT_MODE_ONE), starts once ready, and goes into holder, where
        // exoPlayer and releasePlayers reach it.
        val bs = r_2(playerBackgroundManager.context)
            .setMediaSourceFactory(playerBackgroundManager.mediaSourceFactory)
            .build()
        bs.repeatMode = Player.REPEAT_MODE_ONE
        bs.playWhenReady = true
        bs.addListener(playerBackgroundManager.listener)
        playerBackgroundManager.holder.value = bs
        // The factory connects before the connected player is started as STOPPED and given this
        // view model as listener; releasePlayers and switchPlayer undo these registrations.
        playerManagerFactory.connect()
        playerManagerFlow.value.start(PlayerStatus.STOPPED)
        playerManagerFlow.value.addListener(this)
        // Running in viewModelScope, the progress reset on song changes stops when the view model
        // is cleared.
        viewModelScope.launch {
            collectPlayerState(this@PlayerViewModel)
        }
        followCasting(this)
        // Closing the screen releases the players; releasePlayers clears this action again.
        onCloseAction = { releasePlayers() }
    }

    fun play() {
        // While the trial dialog shows, starting is blocked, but a playing song still reaches
        // togglePlayback; without the dialog the toggle always runs.
        if (showTrialDialogIfEligible(this)) {
            if (playerStatusFlow.value != PlayerStatus.PLAYING)
                return
        }
        playerManagerFlow.value.togglePlayback()
        showControls()
    }

    fun pause() {
        // Any trial dialog blocks pausing, unlike play().
        if (showTrialDialogIfEligible(this)) {
            return
        }
        playerManagerFlow.value.pause(ActionOwner.HOST)
        showControls()
    }

    // Shows the controls and hides them again after a delay
    @Suppress("MagicNumber")
    fun showControls() {
        isSideMenuOpenState.value = true
        // Cancelling the previous hide job restarts the 5 s timer, so the last call decides when
        // the controls hide: calls at 0 s and 3 s hide them at 8 s.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(5000)
            isSideMenuOpenState.value = false
        }
    }

    fun toggleControls() {
        // While stopped, the controls flag stays as it is.
        if (playerStatusFlow.value == PlayerStatus.STOPPED)
            return
        isSideMenuOpenState.value =
                !isSideMenuOpenState.value
    }

    fun toggleSideMenu(type: SideMenuType) {
        // A menu already on top is closed, and any other is moved to the top, so each type appears
        // once. Example: stack [A, B] and toggling A gives [B, A]; once sideMenuFlow reports A on
        // top, toggling A again leaves [B].
        if (sideMenuFlow.value == type) {
            removeSideMenu(type)
            return
        }
        val title = sideMenuStackState

        val menus: MutableList<SideMenuType> =
            ArrayList(title.value)
        menus.remove(type)
        menus.add(type)

        // The list is assigned as a new object because a StateFlow emits only when its value
        // changes by equality, and mutating the held list would not notify.
        title.value = menus
    }

    override fun onStop() {
        super.onStop()
        // Stopping releases the players just as closing does.
        releasePlayers()
    }
    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }

    override fun requireLogin() {
        super.requireLogin()
        resetPlaybackState()
    }

    override fun requireSubscription() {
        super.requireSubscription()
        resetPlaybackState()
    }
    /**
     * Dismisses the overlay, empties the side-menu stack and closes the navigation menu, leaving
     * the player untouched.
     */
    fun resetPlaybackState() {
        OverlayState.dismissOverlay()
        sideMenuStackState.value = listOf()
        appNavigationManager.isMenuOpenState.value = false
        appNavigationManager.closeMenu()
    }

    fun removeSideMenu(type: SideMenuType) {
        val title1 = sideMenuStackState
        val title = title1

        val menus: MutableList<SideMenuType> =
            ArrayList(title.value)
        // Only the first occurrence goes; an absent type leaves an equal list, so the flow does
        // not emit.
        menus.remove(type)

        title.value = menus
    }

    fun releasePlayers() {
        // Listeners come off the connected player and off both managers before the regular and
        // casting managers are released.
        playerManagerFlow.value.removeListener(this)
        val manager =  this.playerManagerFactory
        val regularPlayerManager =
            manager.regularPlayerManager
        regularPlayerManager.removeListener(this)
        regularPlayerManager.release()
        val castingPlayerManager =
            manager.castingPlayerManager
        castingPlayerManager.removeListener(this)
        castingPlayerManager.release()
        // The controller future is released only when a controller exists, and the reference is
        // cleared either way.
        if (manager.mediaController != null) {
            MediaController.releaseFuture(manager.playerFuture)
        }
        manager.mediaController = null
        manager.initialized = true
        val backgroundManager =
            this.playerBackgroundManager
        // The background player built in init loses its listener and is released.
        backgroundManager.holder.value.removeListener(
            backgroundManager.listener
        )
        backgroundManager.holder.value.release()
        // Clearing onCloseAction keeps a later close from running the release again.
        onCloseAction = {}
    }

    /** The lead vocal state and the song's languages that the connected player reports once ready. */
    val availableLanguagesState =
        MutableStateFlow<Pair<LeadVocalState, List<Filter>>?>(null)

    fun setAvailableLanguages(leadVocalState: LeadVocalState, song: KaraokeSongResponseV2?) {
        // A null song or one without languages gives an empty list.
        availableLanguagesState.value = leadVocalState to song?.languages.orEmpty()
    }

    /** The player error to show, with the dialog id all listeners share for it; null when none. */
    val playerErrorState =
        MutableStateFlow<Pair<String, Exception>?>(null)

    fun showPlayerError(dialogId: String, error: Exception) {
        // The error is logged through Timber and published with its dialog id, and it stays until
        // something else sets the state.
        Timber.e(error, "player error, dialog $dialogId")
        playerErrorState.value = dialogId to error
    }

    companion object {
        fun switchPlayer(vm: PlayerViewModel, type: PlayerManagerType) {
            // The status is read before the current player is released, and the new manager starts
            // in that status. In each branch the old player is released and loses its listener
            // before the new one is started, given the listener and stored in connectedState.
            val current =
                vm.playerManagerFactory.connectedState.value.playerStatusFlow.value
            when (type) {
                PlayerManagerType.REGULAR -> {
                    vm.playerManagerFactory.connectedState.value.release()
                    vm.playerManagerFactory.connectedState.value.removeListener(
                        vm
                    )
                    vm.playerManagerFactory.regularPlayerManager.start(
                            current
                        )
                    vm.playerManagerFactory.regularPlayerManager.addListener(
                        vm
                    )
                    vm.playerManagerFactory.connectedState.value =
                            vm.playerManagerFactory.regularPlayerManager
                }
                PlayerManagerType.CASTING -> {
                    vm.playerManagerFactory.connectedState.value.release()
                    vm.playerManagerFactory.connectedState.value.removeListener(
                        vm
                    )
                    vm.playerManagerFactory.castingPlayerManager.start(
                            current
                        )
                    vm.playerManagerFactory.castingPlayerManager.addListener(
                        vm
                    )
                    vm.playerManagerFactory.connectedState.value =
                            vm.playerManagerFactory.castingPlayerManager
                }
            }
        }
    }

    fun skipToNext() {
        // Any trial dialog blocks this, as in pause().
        if (showTrialDialogIfEligible(this)) {
            return
        }
        playerManagerFlow.value.skip(ActionOwner.HOST)
        showControls()
    }

    // ---- The full-screen player's members ----

    /** The song playing now; null while the queue has none. */
    val nowPlaying get() = repeatFlow
    val playerStatus get() = playerStatusFlow
    val sideMenuRequested get() = sideMenuFlow
    val isSideMenuOpen get() = isMenuOpenFlow
    val exoPlayer get() = playerBackgroundManager.holder
    val backgroundType get() = backgroundTypeFlow

    /** The song's lyrics, read from the lyrics file KmlManager loads; null while there are none. */
    val kmlSong =
        kmlFlow.map { text -> text?.let { LyricsTrack.read(it) } }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /** The lyrics' colours, from the video background of the song's audio record. */
    val lyricsColors =
        regularPlayerManager.audioResponseState.map { response ->
            response?.videoBackground?.let { LyricsColors(it.textColor, it.wipeColor) }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /** The song's lines, each with its characters' times. */
    private val lyricsState =
        kmlSong.map { track ->
            LyricsState().apply {
                // This flow is not shared, so each collector builds its own LyricsState; a null
                // track gives an empty line list.
                setLyrics(LineList<LyricLine>().apply { track?.lines?.forEach { add(LyricLine(it)) } })
            }
        }

    /**
     * The lyric line at the player's position (the last one started, the first before any has) and
     * how many of its characters are sung. With the lead vocal on, the lyrics run ahead by the
     * smaller of the track's offsets, as PlayerActivity.updateLyricsPosition has it.
     */
    val lyricLine =
        combine(lyricsState, positionFlow, leadVocalFlow) { state, position, leadVocal ->
            val track = kmlSong.value
            // Only these two states shift the time; every other state leaves it unshifted.
            val vocalOn = leadVocal == LeadVocalState.LeadVocalOn || leadVocal == LeadVocalState.DisabledLeadVocalOn
            // Example: position 10000 ms with startOffset 300 and vocalOffset 200 gives 10200 with
            // the vocal on, 10000 otherwise.
            val time = position.toInt() + if (track != null && vocalOn) min(track.startOffset, track.vocalOffset) else 0
            // indexOfLast gives -1 before the first line starts or with no lines, and
            // coerceAtLeast(0) turns that into 0; the index is also written into the state's
            // selectedIndex.
            state.selectedIndex.value = state.lyrics.indexOfLast { it.startTime <= time }.coerceAtLeast(0)
            // With no lines getOrNull returns null and the flow emits null; otherwise it emits the
            // joined syllables and how many of them have a time before the current one.
            state.lyrics.getOrNull(state.selectedIndex.value)?.let { line ->
                line.syllables.joinToString("") to line.syllables.count { it.time < time }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /** Play toggles: it pauses a playing song, as play() lets the trial dialog do. */
    fun onPlayPauseTap() = play()

    fun onNextTap() = skipToNext()

    fun onPreviousTap() {
        if (showTrialDialogIfEligible(this)) {
            return
        }
        playerManagerFlow.value.skipPrevious(ActionOwner.HOST)
        showControls()
    }

    fun onToggleShowControls() = toggleControls()

    /** The lead vocal switch: the controller switches the song's vocals and saves the choice. */
    fun onChangeVocalTap() {
        playerManagerFlow.value.releaseResources()
        showControls()
    }

    /** The slider's fraction of the song while it is dragged; onSeek seeks there when let go. */
    private var seekFraction: Float? = null

    /**
     * Only stores the fraction; nothing seeks until onSeek.
     */
    fun seekTo(fraction: Float) {
        seekFraction = fraction
    }

    fun onSeek() {
        // Without a stored fraction this does nothing, and clearing it first makes a repeated call
        // a no-op. Example: 0.5 of a 180000 ms song seeks to 90000 ms.
        val fraction = seekFraction ?: return
        seekFraction = null
        val player = playerManagerFlow.value
        player.seekTo((fraction * player.durationMs).toLong(), ActionOwner.HOST)
        showControls()
    }

    fun closePlayer() {
        // This only sets screenFlow; it does not release the players itself.
        appNavigationManager.screenFlow.value = false
    }

    /** Whether the song playing now is a favourite: set by PlayerEventHandler kind 2, which nothing builds. */
    val loadingFlag = MutableStateFlow(false)

    /** The cast dialog (the device list) shows while true. */
    val castDialogVisible = MutableStateFlow(false)

    /** The cast button (DispatchFunction0 case 28): devices are looked for while the dialog shows. */
    fun onCastingPressed() {
        // Discovery starts before the dialog shows, and showControls keeps the controls up for 5
        // s.
        castingManager.startDiscovery()
        castDialogVisible.value = true
        showControls()
    }

    /** The cast dialog closed (case 22): the search stops unless a device is connected or connecting. */
    fun onCastDialogDismiss() {
        if (castingManager.state.value == CastingState.IDLE) {
            castingManager.stopDiscovery()
        }
        castDialogVisible.value = false
    }

}
