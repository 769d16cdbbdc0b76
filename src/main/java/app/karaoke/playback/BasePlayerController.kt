/*
 * Holds the player state that every karaoke playback controller shares, in state flows for status,
 * current item, lock, loading and buffering, and leaves the media work to abstract members.
 * Construction starts collectors that send a fresh PlayerInfo to the CompanionManager whenever the
 * current item, status, lock or queue changes. The calls are meant to run in order:
 * attachMediaController stores the controller and hooks the ready flow, start registers the
 * companion listener and prepares the current queue index paused, and release or reset undo that.
 * Skip, previous and error handling move the SongQueueManager and record the reason and owner that
 * the log reports later read, while each report object is launched on the main scope with this
 * controller.
 */
package app.karaoke.playback

import app.casting.playback.DlnaCastingPlayer
import app.chromecast.ChromecastPlayer
import app.karaoke.lambdas.PlayerViewModel
import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import app.login.ProfileManager
import app.media.MediaController2
import app.related.DataStoreManager
import com.valmeria.casting.main.CastingType
import com.valmeria.companion.CompanionManager
import com.valmeria.companion.model.PlayerInfo
import com.valmeria.companion.model.PlayerState
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.kca.model.VideoResponse
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.CastPlatform
import com.valmeria.shared.logs.segment.player.ContentCompletedReason
import com.valmeria.shared.logs.segment.player.PlaybackInterruptedReason
import com.valmeria.shared.logs.segment.player.PlaybackSetting
import com.valmeria.shared.logs.segment.player.VideoPlayerBackground
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.timerTask
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BasePlayerController(
    val companionManager: CompanionManager,
    val songQueue: SongQueueManager,
    val playerLogger: PlaybackLogger,
    val profileManager: ProfileManager,
    val dataStoreManager: DataStoreManager
) {

    companion object {
        /**
         * The branch order decides the result. For example, onWithLeads true with available false
         * and availableAlt true falls to the third branch, DisabledLeadVocalOff. onWithLeads false
         * with availableAlt false and available true reaches the fourth branch,
         * DisabledLeadVocalOn.
         */
        fun resolveLeadVocalState(
            available: Boolean,
            availableAlt: Boolean,
            onWithLeads: Boolean
        ): LeadVocalState = when {
            onWithLeads && available         -> LeadVocalState.LeadVocalOn
            !onWithLeads && availableAlt        -> LeadVocalState.LeadVocalOff
            availableAlt        -> LeadVocalState.DisabledLeadVocalOff
            available         -> LeadVocalState.DisabledLeadVocalOn
            else                             -> LeadVocalState.DisabledLeadVocalOff
        }
    }

    /**
     * The main scope runs the flow collectors and log reports. The IO scope below runs the queue
     * collectors and the DataStore flow.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val backgroundScope = CoroutineScope(Dispatchers.IO)
    /**
     * loadSong clears this flag.
     */
    var pendingSongChange: Boolean = false
    /**
     * Non-null for 3000 ms after each skipPrevious. While it is set, skipPrevious steps back
     * instead of restarting the song.
     */
    var skipTimer: Timer? = null
    /**
     * Holds the current-song collector from start, so a later start can cancel it before launching
     * a new one.
     */
    private var songChangeJob: Job? = null

    // ---- Exposed states ----
    val nextSongState = MutableStateFlow<MediaController2?>(null)
    /**
     * buildPlaybackState reports this flag as leadVocals when liveLeadVocal is false.
     */
    val leadVocalEnabled = MutableStateFlow(false)
    /**
     * buildPlaybackState reports this flag as fullScreen.
     */
    val guideEnabled = MutableStateFlow(false)

    /**
     * Each change triggers syncPlayerInfo. release sets it to null, and while it is null
     * reportContentCompleted sends nothing.
     */
    val currentSongState = MutableStateFlow<QueueItem?>(null)
    abstract val leadVocalStateFlow: StateFlow<LeadVocalState>

    // ---- State ----
    val playerStatus = MutableStateFlow(PlayerStatus.STOPPED)
    /**
     * buildSongInfo reads these two fields, not currentPositionMs(), and truncates them to whole
     * seconds, so 12999 ms is logged as 12.
     */
    var positionMs: Long = 0L
    var durationMs: Long = 0L
    var lastError: Exception? = null
    /**
     * Set at the end of attachMediaController and cleared by reset.
     */
    var mediaControllerReady: Boolean = false

    /**
     * While this is true, togglePlayback ignores presses, and syncPlayerInfo reports IDLE as long
     * as the position is 0.
     */
    val playbackLocked = MutableStateFlow(false)

    /** The unique id of the queue item being prepared, "" while none is. */
    val trackLoading = MutableStateFlow("")
    val trackLoadingFlow = trackLoading.asStateFlow()

    /** Whether the player waits for data to go on playing. */
    val isBuffering = MutableStateFlow(false)
    val isBufferingFlow = isBuffering.asStateFlow()

    /**
     * Whether the player plays at volume 0. Neither controller sets the volume of the output it
     * plays on (the casting controller silences only the local controller, which is not its
     * output), so this stays at false.
     */
    val isInMutedState = MutableStateFlow(false)
    val isInMutedStateState = isInMutedState.asStateFlow()

    // ---- Listeners ----
    val listeners = mutableListOf<PlayerViewModel>()

    /**
     * skip and skipPrevious set this to SKIPPED. Otherwise it keeps its last value.
     */
    var completedReason: ContentCompletedReason = ContentCompletedReason.COMPLETED

    /**
     * The owner recorded by the last skip. release uses it for the STOPPED completion report.
     */
    var actionOwner: ActionOwner = ActionOwner.HOST

    val companionUrl: StateFlow<String?> = CompanionManager.companionUrl

    /**
     * The same instance is added in start and removed in release, so removal finds it.
     */
    val companionListener = CompanionListener(this)

    /**
     * True between start and release. playVideosAt prepares nothing while it is false.
     */
    val playerAttached = MutableStateFlow(false)

    /**
     * Builds the state from the current item and status. A locked player at 0 ms reports IDLE at 0
     * even if it is PLAYING, but a locked player at 4000 ms that is PLAYING reports PLAYING at
     * 4000. STOPPED reports IDLE. With no current song, an empty media id is sent as IDLE at 0.
     * localTime is the UTC ZonedDateTime text.
     */
    fun syncPlayerInfo() {
        val song = currentSongFlow.value?.song?.id
        val lockedAndNoPosition = playbackLockedFlow.value && currentPositionMs() == 0L
        if (song != null) {
            val state = when {
                // Locked player still at position 0 is reported as IDLE
                lockedAndNoPosition    -> PlayerState.IDLE
                playerStatusFlow.value == PlayerStatus.PLAYING -> PlayerState.PLAYING
                playerStatusFlow.value == PlayerStatus.PAUSED  -> PlayerState.PAUSED
                else                   -> PlayerState.IDLE
            }
            val positionMs = if (lockedAndNoPosition) 0L else currentPositionMs()
            val updatedAt = ZonedDateTime.now(ZoneOffset.UTC).toString()
            companionManager.updateCurrentPlayerInfo(
                info = PlayerInfo(
                    mediaId = song,
                    playerState = state,
                    playTimeInMs = positionMs,
                    localTime = updatedAt,
                    creditsDurationMs = 4700L
                ),
            )
        } else {
            val updatedAt = ZonedDateTime.now(ZoneOffset.UTC).toString()
            companionManager.updateCurrentPlayerInfo(
                info = PlayerInfo(
                    mediaId = "",
                    playerState = PlayerState.IDLE,
                    playTimeInMs = 0L,
                    localTime = updatedAt,
                    creditsDurationMs = 4700L
                ),
            )
        }
    }

    // ---- Seek state ----
    // -1 means no seek is pending.
    var pendingSeekMs: Long = -1L
    abstract val positionFlow: StateFlow<Long>
    /**
     * Each true value is pushed to the listeners by the collector launched in
     * attachMediaController.
     */
    internal val readyState = MutableStateFlow(false)
    val readyFlow = readyState.asStateFlow()
    abstract fun currentPositionMs(): Long
    abstract fun startPlayback()
    abstract fun playNext(actionOwner: ActionOwner)
    abstract fun play(actionOwner: ActionOwner)
    abstract fun pause(actionOwner: ActionOwner)
    abstract fun seekTo(positionMs: Long, actionOwner: ActionOwner)
    /**
     * start calls this with the current queue index, 0 ms and playWhenReady false. playVideosAt
     * calls it to play an item from its start.
     */
    abstract fun prepareAt(
        index: Int,
        positionMs: Long,
        playWhenReady: Boolean
    )
    /**
     * Called on the IO scope for every non-null current song of the queue, including the value
     * already present when start subscribes.
     */
    abstract fun onSongChanged(item: QueueItem)

    // ---- Shared lifecycle ----

    val playerStatusFlow = playerStatus.asStateFlow()
    /**
     * A snapshot of the status at the time of reading, not a flow.
     */
    val isPlaying: Boolean get() = playerStatusFlow.value == PlayerStatus.PLAYING
    val playbackLockedFlow = playbackLocked.asStateFlow()
    val currentSongFlow = currentSongState.asStateFlow()
    val leadVocalFlow = leadVocalEnabled.asStateFlow()

    /**
     * A StateFlow emits its current value to each new collector, so every collector below calls
     * syncPlayerInfo once before any change. Three of them run on the main scope, and the queue
     * collector runs on the IO scope.
     */
    init {
        scope.launch {
            launch {
                currentSongFlow.collect {
                    syncPlayerInfo()
                }
            }

            launch {
                playerStatusFlow.collect {
                    syncPlayerInfo()
                }
            }

            launch {
                playbackLockedFlow.collect {
                    syncPlayerInfo()
                }
            }
        }
        backgroundScope.launch {
            songQueue.queueFlow.collect {
                syncPlayerInfo()
            }
        }
    }

    /**
     * Each call launches its own ready collector, so attaching twice pushes to each listener twice
     * per ready signal. The STOPPED-to-PAUSED move happens only when the queue is not empty.
     */
    fun attachMediaController(mediaController: MediaController2) {
        nextSongState.value = mediaController

        // Only move STOPPED → PAUSED when there is something in the queue to play.
        if (songQueue.queue.isNotEmpty() &&
            playerStatus.value == PlayerStatus.STOPPED) {
            playerStatus.value = PlayerStatus.PAUSED
        }
        scope.launch {
            launch {
                readyFlow.collectLatest { ready ->
                    if (ready) {
                        // Push the lead vocal state and current song to the listeners once the player is ready
                        for (listener in listeners) {
                            listener.setAvailableLanguages(
                                leadVocalStateFlow.value,
                                currentSongState.value?.song
                            )
                        }
                    }
                }
            }
        }

        mediaControllerReady = true
    }

    /**
     * After reset the queue index is -1, and prepareAt receives it unchanged. The player is
     * prepared paused at 0 ms, and only then is the current-song collector replaced, which at once
     * calls onSongChanged for the song already current.
     */
    open fun start(currentPlayerStatus: PlayerStatus) {
        companionManager.addListener(listener = companionListener)
        // The lead vocal choice the switch saved is read back.
        backgroundScope.launch { KaraokeQueueCollector(this@BasePlayerController).invokeSuspend() }
        val currentIndex = songQueue.currentIndexFlow.value
        prepareAt(
            index = currentIndex,
            positionMs = 0,
            playWhenReady = false
        )
        // Each call to start replaces the collector on the IO scope, so onSongChanged runs once for
        // every non-null current song.
        songChangeJob?.cancel()
        songChangeJob = backgroundScope.launch {
            songQueue.currentSongFlow.collect { currentItem ->
                currentItem?.let { onSongChanged(it) }
            }
        }
        playerAttached.value = true
    }

    /**
     * The completion report must come before the current song is cleared, because
     * reportContentCompleted returns early when there is no current song. Clearing the song
     * afterwards makes syncPlayerInfo send the empty IDLE state.
     */
    open fun release() {
        companionManager.removeListener(listener = companionListener)

        if (playerLogger.enabled) {
            reportContentCompleted(ContentCompletedReason.STOPPED, actionOwner)
        }
        if (playerLogger.playing && !playerLogger.paused) {
            stop(actionOwner = ActionOwner.HOST)
        }

        currentSongState.value = null
        playerAttached.value = false
    }

    /**
     * Only launches the pause report. No pause is issued to the player here.
     */
    fun stop(actionOwner: ActionOwner) {
        scope.launch {
            ReportPlaybackPaused(this@BasePlayerController, actionOwner = actionOwner).invokeSuspend()
        }
    }

    /**
     * Only launches the start report. No play is issued to the player here.
     */
    fun resume(actionOwner: ActionOwner) {
        scope.launch {
            ReportPlaybackStarted(this@BasePlayerController, actionOwner = actionOwner).invokeSuspend()
        }
    }

    /**
     * Launches the setting report on the main scope. When the caller gives no owner, HOST is used.
     */
    fun applyPlaybackSetting(
        change: PlaybackSetting,
        actionOwner: ActionOwner = ActionOwner.HOST
    ) {
        scope.launch { ReportPlaybackSetting(this@BasePlayerController, setting = change, actionOwner = actionOwner).invokeSuspend() }
    }

    /**
     * The reason and owner are recorded before the queue advances, so the reports that follow the
     * song change can read them.
     */
    fun skip(actionOwner: ActionOwner) {
        completedReason = ContentCompletedReason.SKIPPED
        this.actionOwner = actionOwner
        songQueue.playNext()
    }

    fun skipPrevious(actionOwner: ActionOwner) {
        val nextIndex = songQueue.currentIndexFlow.value
        // && binds tighter than ||, so the song restarts either when no timer runs and the
        // position is at least 3000 ms, or when the index is below 1 in mode 0. For example, at
        // 5000 ms with no timer the song restarts, and a second press within 3 s steps back.
        if (skipTimer == null && currentPositionMs() >= 3000 || nextIndex < 1 && songQueue.playbackModeState.value == 0) {
            seekTo(positionMs = 0, actionOwner = ActionOwner.HOST)
        } else {
            completedReason = ContentCompletedReason.SKIPPED
            this.actionOwner = actionOwner
            synchronized(songQueue) {
                // Clamped into 0..size-1. From index 3 it gives 2, and from index 0 it gives 0.
                val previousIndex =
                    min(
                        max(
                            0,
                            songQueue.currentIndexFlow.value - 1
                        ),
                        songQueue.queue.size - 1
                    )
                // Mode 1 at index 0 replays index 0. Mode 2 at index 0 wraps to the last item,
                // which matches the REPEAT label in buildPlaybackState. Any other mode value plays
                // nothing.
                when (songQueue.playbackModeState.value) {
                    0, 1 -> {
                        songQueue.playAt(
                            previousIndex
                        )
                    }
                    2 -> {
                        if (songQueue.currentIndexFlow.value - 1 < 0) {
                            songQueue.playAt(
                                songQueue.queue.size - 1
                            )
                        } else {
                            songQueue.playAt(
                                previousIndex
                            )
                        }
                    }
                }
            }
        }

        // While the timer runs, another press steps back instead of restarting the song
        skipTimer?.cancel()
        // Any earlier timer is dropped first, so each press starts a full new 3000 ms window. The
        // timer task clears the field when it fires.
        skipTimer = null
        skipTimer = Timer()
        skipTimer?.schedule(timerTask {
            skipTimer?.cancel()
            skipTimer = null
        }, 3000)
    }

    fun isSeekPending(): Boolean = pendingSeekMs != -1L

    /**
     * The queue is emptied and its mode reset to 0 before release. release still reports
     * completion because currentSongState is not cleared until inside release.
     */
    open fun reset() {
        songQueue.currentSong = null
        songQueue.currentIndex = -1
        songQueue.queue.clear()
        songQueue.currentSongFlow.value = null
        songQueue.currentIndexFlow.value = -1
        songQueue.queueFlow.value = emptyList()
        songQueue.playbackModeState.value = 0
        release()
        mediaControllerReady = false
    }

    /**
     * The list allows duplicates, so adding a listener twice delivers each event twice, and each
     * removal takes out one copy.
     */
    fun addListener(listener: PlayerViewModel) {
        listeners.add(element = listener)
    }

    fun removeListener(listener: PlayerViewModel) {
        listeners.remove(element = listener)
    }

    abstract fun releaseResources()

    open fun clearError() {
        lastError = null
    }

    /**
     * The status is set to PAUSED after playNext, so PAUSED is the final status whatever playNext
     * set in the same call. Every listener gets the same dialog id for this one error, and
     * notifyPlaybackError runs last.
     */
    fun onPlayerError(error: Exception) {
        Timber.tag("").e("on player error ${error}")
        lastError = error
        scope.launch {
            ReportPlaybackInterrupted(
                this@BasePlayerController,
                reason = PlaybackInterruptedReason.PLAYER_ERROR,
                details = "Player error: ${error.message}"
            ).invokeSuspend()
        }
        playNext(actionOwner = ActionOwner.HOST)
        playerStatus.value = PlayerStatus.PAUSED
        val dialogId = UUID.randomUUID().toString()
        for (listener in listeners) {
            listener.showPlayerError(dialogId = dialogId, error = error)
        }
        notifyPlaybackError()
    }

    /**
     * Does nothing while locked or while the queue is empty. Otherwise STOPPED starts playback,
     * PAUSED plays and PLAYING pauses, all as HOST.
     */
    fun togglePlayback() {
        if (!playbackLocked.value && songQueue.queue.isNotEmpty()) {
            when (playerStatus.value) {
                PlayerStatus.STOPPED -> startPlayback()
                PlayerStatus.PAUSED -> play(actionOwner = ActionOwner.HOST)
                PlayerStatus.PLAYING -> pause(actionOwner = ActionOwner.HOST)
            }
        }
    }

    abstract fun notifyPlaybackError()

    /**
     * Falls back to the current item's song. No song gives an empty asset id. A missing genre
     * label becomes the text "null" in a one-item list, because the nullable toString is used. The
     * video URL always comes from the current item, even when a song is passed.
     */
    fun buildSongInfo(
        song: KaraokeSongResponseV2? = null
    ): AssetLogInfo {
        val resolvedSong = song ?: currentSongFlow.value?.song
        val songId = resolvedSong?.id ?: ""
        val genres = listOf(resolvedSong?.genre?.label.toString())
        val position = (positionMs / 1000L).toInt()
        val totalLength = (durationMs / 1000L).toInt()
        val videoUrl =
            currentSongFlow.value?.audio?.videoBackground?.videoBackgroundFiles?.firstOrNull()?.uri
                ?: ""

        return AssetLogInfo(
            assetId = songId,
            assetType = "FULL",
            genres = genres,
            position = position,
            totalLength = totalLength,
            videoBackgroundUrl = videoUrl
        )
    }

    /**
     * All log data is built here, at call time, and only the report itself is launched. Passing
     * null makes buildSongInfo use the current song.
     */
    fun reportContentCompleted(reason: ContentCompletedReason, actionOwner: ActionOwner) {
        val song = currentSongFlow.value ?: return
        val logInfo = buildPlaybackState()
        val songInfo = buildSongInfo(song = null)
        scope.launch {
            ReportContentCompleted(
                genericInfo = logInfo,
                assetInfo = songInfo,
                reason = reason,
                session = this@BasePlayerController,
                song = song,
                actionOwner = actionOwner
            ).invokeSuspend()
        }
    }

    /**
     * The queue index is the position of the current item's uniqueId in the queue. For example, an
     * item found at position 3 while currentIndexFlow holds 2 logs 3. The code falls back to
     * currentIndexFlow when there is no item or no match. Cast platform is set only for a
     * CastingPlayerController whose player is DLNA or Chromecast, and is null otherwise.
     */
    fun buildPlaybackState(
        liveLeadVocal: Boolean = true
    ): GenericPlayerLogInfo {
        val currentItem = currentSongFlow.value
        val currentPlaylistIndex =
            currentItem?.let { item ->
                songQueue.queue.indexOfFirst { it.uniqueId == item.uniqueId }
                    .takeIf { it != -1 } ?: songQueue.currentIndexFlow.value
            } ?: songQueue.currentIndexFlow.value
        val queueRepeat = when (songQueue.playbackModeState.value) {
            1 -> "REPEAT_ONE"
            2 -> "REPEAT"
            else -> "NO_REPEAT"
        }
        val videoPlayerBackground = when (backgroundTypeFlow().value) {
            PlayerBackgroundType.VideoBackground -> VideoPlayerBackground.VIDEO
            PlayerBackgroundType.LyricsOnBlack -> VideoPlayerBackground.DISABLED
        }
        val castingPlayer = this as? CastingPlayerController
        val castPlatform = castingPlayer?.let {
            val castingType = when {
                it.castingManager.player is DlnaCastingPlayer -> CastingType.DLNA
                it.castingManager.player is ChromecastPlayer -> CastingType.CHROMECAST
                else -> null
            }
            when (castingType) {
                CastingType.DLNA -> CastPlatform.DLNA
                CastingType.CHROMECAST -> CastPlatform.CHROMECAST
                else -> null
            }
        }

        return GenericPlayerLogInfo(
            videoPlayer = "KML",
            videoPlayerBackground = videoPlayerBackground,
            fullScreen = guideEnabled.value,
            leadVocals = if (liveLeadVocal) leadVocalStateFlow.value == LeadVocalState.LeadVocalOn else leadVocalFlow.value,
            castPlatform = castPlatform,
            lobbyId = CompanionManager.companionSessionId.value,
            queueIndex = currentPlaylistIndex,
            queueRepeat = queueRepeat,
            arFilter = ""
        )
    }

    /**
     * A null song clears the flag but reports nothing.
     */
    fun loadSong(song: KaraokeSongResponseV2?, actionOwner: ActionOwner) {
        pendingSongChange = false
        scope.launch {
            song?.let { ReportContentStarted(this@BasePlayerController, song = it, actionOwner = actionOwner).invokeSuspend() }
        }
    }

    /**
     * Every call returns one eagerly started StateFlow on the background scope. Its value starts
     * as VideoBackground until the store emits.
     */
    fun backgroundTypeFlow(): StateFlow<PlayerBackgroundType> = backgroundType

    /**
     * The store is opened once, when the controller is built, and shared eagerly on the IO scope.
     * A stored name that matches no PlayerBackgroundType makes valueOf throw inside the flow.
     */
    private val backgroundType: StateFlow<PlayerBackgroundType> = run {
        val flowState = dataStoreManager.openStore(key = dataStoreManager.storeKey)
        // The stored name of the background type; none stored reads as VideoBackground.
        flowState.data.map { preferences ->
            (preferences[DataStoreManager.entryKey] ?: "").let { if (it.isNotEmpty()) PlayerBackgroundType.valueOf(it) else PlayerBackgroundType.VideoBackground }
        }.stateIn(
            scope = backgroundScope,
            started = SharingStarted.Eagerly,
            initialValue =
                PlayerBackgroundType.VideoBackground
        )
    }

    /**
     * A play request of the queue (SongQueueObserver): a started player plays the item at [index]
     * from its start. prepareAt puts the items' [videos] in the player with the queue and starts the
     * item again, so [resetPlayer] asks nothing more.
     */
    fun playVideosAt(index: Int, videos: List<VideoResponse>, resetPlayer: Boolean) {
        // Before start or after release the request is dropped.
        if (playerAttached.value) prepareAt(index, 0L, true)
    }
}
