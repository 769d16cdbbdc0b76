/*
 * Drives playback on a cast device through the session that MultiCastingManager exposes, and keeps
 * the state shared with BasePlayerController (status, position, duration, lead-vocal choice) in
 * step with it. The current song's videos are mirrored into pendingSongState and combined with
 * leadVocalEnabled to publish the lead-vocal state, while a polling loop copies the session's
 * position and duration into the controller. start has to run before polling does anything: it
 * attaches the device listener, sets started and loads the current song. loadSong picks one video
 * per song with selectVideoResponse and sends it to the session.
 */
package app.karaoke.playback

import app.casting.CastingMediaInfo
import app.casting.MultiCastingManager
import app.casting.playback.DlnaCastingPlayer
import app.chromecast.ChromecastPlayer
import app.listeners.CastingDeviceListener
import app.login.ProfileManager
import app.logs.PlaybackLogger
import app.related.DataStoreManager
import com.valmeria.casting.main.CastingType
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.kca.model.VideoResponse
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.ContentCompletedReason
import com.valmeria.shared.logs.segment.player.PlaybackSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CastingPlayerController(
    companionManager: CompanionManager,
    songQueue: SongQueueManager,
    playerLogger: PlaybackLogger,
    profileManager: ProfileManager,
    val castingManager: MultiCastingManager,
    dataStoreManager: DataStoreManager,
) : BasePlayerController(companionManager, songQueue, playerLogger, profileManager, dataStoreManager) {

    private val songQueue2 = songQueue
    private val playerLogger2 = playerLogger

    /**
     * Video list of the song being prepared or played; null until a song arrives or after
     * loadSong(null), and read by stateFlow.
     */
    private val pendingSongState = MutableStateFlow<List<VideoResponse>?>(null)

    private val positionState2 =
        MutableStateFlow(castingManager.getSession()?.getDuration()?.let { it } ?: 0L)
    /**
     * Lead vocals count as on only when enabled and the song has both a lead-vocal and a
     * guide-vocal video; e.g. enabled with lead-vocal videos only still gives LeadVocalOff. Shared
     * eagerly, so it stays current with no collector.
     */
    private val stateFlow = combine(pendingSongState, leadVocalEnabled) { responses, enabled ->
        if (enabled && hasLeadVocalVideo(responses) && hasGuideVocalVideo(responses)) {
            LeadVocalState.LeadVocalOn
        } else {
            LeadVocalState.LeadVocalOff
        }
    }.stateIn(scope, SharingStarted.Eagerly, LeadVocalState.LeadVocalOff)

    private val posFlow = positionState2.asStateFlow()

    private val castingListener = CastingDeviceListener(this, 19);

    /**
     * Set in start and never cleared; until then the poller leaves the session alone.
     */
    private var started = false

    init {
        playerStatus.value = PlayerStatus.PAUSED
        scope.launch {
            currentSongState.collect { songItem ->
                if (songItem != null && songItem.videos != pendingSongState.value) {
                    pendingSongState.value = songItem.videos
                }
            }
        }
        scope.launch {
            positionPoller()
        }
    }

    /**
     * Runs until its coroutine is cancelled. Duration is taken only when positive, and position
     * only when both are positive, so a session reporting 0 or less leaves the last values in
     * place.
     */
    private suspend fun positionPoller() {
        while (true) {
            if (!currentCoroutineContext().isActive) {
                return
            }
            if (started) {
                val session = castingManager.getSession()
                if (session != null) {
                    val duration = session.getDuration()
                    val position = session.getPosition()
                    if (duration > 0) {
                        this.durationMs = duration
                    }
                    if (duration > 0 && position > 0) {
                        withContext(Dispatchers.Main) {
                            positionState2.value = position
                        }
                    }
                }
            }
            // Polls every 125 ms only while playing with lead vocals enabled, otherwise every 500
            // ms; e.g. paused with lead vocals on still polls at 500 ms.
            delay(if (playerStatus.value != PlayerStatus.PLAYING) 500 else if (leadVocalEnabled.value) 125 else 500)
        }
    }

    /**
     * Does nothing without a session. A negative index marks the player STOPPED; an index past the
     * queue's end selects nothing, yet the session is still rewound to 0.
     */
    override fun prepareAt(index: Int, positionMs: Long, autoPlay: Boolean) {
        val session = castingManager.getSession()
        if (session != null) {
            if (index < 0) {
                playerStatus.value = PlayerStatus.STOPPED
                return
            }
            songQueue2.queueFlow.value.getOrNull(index)?.let {
                pendingSongState.value = it.videos
                songQueue2.selectSong(it.uniqueId, autoPlay, ActionOwner.HOST)
            }
            session.seekTo(0);
        }
    }

    /**
     * Publishes the session's duration as the position and records it as durationMs; with no
     * session or a non-positive duration the position drops to 0 and durationMs keeps its old
     * value.
     */
    override fun notifyPlaybackError() {
        val duration = this.castingManager.getSession()?.getDuration() ?: 0L
        // -9223372036854775807 marks an unset time
        if (duration == -9223372036854775807L || duration < 1) {
            this.positionState2.value = 0L
            return
        }
        this.positionState2.value = duration
        this.durationMs = duration
    }

    fun loadSong(songItem: SongItem?, autoPlay: Boolean) {
        // A null song clears the videos and stops the session. Otherwise the load runs in a
        // coroutine and this returns before the media reaches the device.
        if (songItem == null) {
            this.pendingSongState.value = null
            this.castingManager.getSession()?.stop()
            return
        }

        scope.launch {
            // The song's videos are fetched first when missing or expired (LoadSongAction).
            val fetchedSong = runCatching { songQueue2.getSongWithVideo(songItem.uniqueId) }.getOrNull() ?: songItem
            val video = selectVideoResponse(this@CastingPlayerController, fetchedSong.videos ?: emptyList(), backgroundTypeFlow().value)
            castingManager.getSession()?.load(CastingMediaInfo(video?.uri ?: "", "video/${video?.format ?: "*"}", songItem.song?.title ?: "", songItem.song?.artistName ?: "", autoPlay, 0L))
        }
    }

    override fun start(currentPlayerStatus: PlayerStatus) {
        // The queue's song is handed over here and loaded once below: its first emission to the
        // queue collector is no change of song.
        currentSongState.value = songQueue2.currentSongFlow.value
        super.start(currentPlayerStatus)
        castingManager.getSession()?.setListener(castingListener)

        // Replaces the PAUSED set in init; the load below plays automatically only when this is
        // PLAYING.
        playerStatus.value = currentPlayerStatus

        val mediaController = nextSongState.value
        // With a ready media controller, F0 gets 0f here and 1f in release, and PlayerService's
        // callback is replaced by a listener bound to this controller.
        if (mediaController != null && mediaControllerReady == true) {
            mediaController.F0(0f)

            PlayerService.controllerCallback = CastingDeviceListener(this, 18);
        }

        started = true
        scope.launch {
            loadSong(currentSongState.value, playerStatus.value == PlayerStatus.PLAYING)
        }
    }

    /**
     * Flips the lead-vocal preference unless a seek is pending, and stores the new value in
     * backgroundScope. The song is reloaded only when it has both lead and guide videos, since
     * only then does the flip change the video selectVideoResponse picks.
     */
    override fun releaseResources() {
        if (!isSeekPending()) {
            val prevLeadVocalState = leadVocalEnabled.value
            val prevMediaResponses = currentSongState.value?.videos
            leadVocalEnabled.value = !prevLeadVocalState
            backgroundScope.launch {
                dataStoreManager.setShouldDisableVocals(!prevLeadVocalState)
            }
            if (hasGuideVocalVideo(prevMediaResponses) && hasLeadVocalVideo(prevMediaResponses)) {
                val nextPositionMs = currentPositionMs()
                pendingSeekMs = nextPositionMs
                // A session of any other type, or none, takes the plain reload below.
                val castingType = if (castingManager.getSession() is DlnaCastingPlayer) {
                    CastingType.DLNA
                } else if (castingManager.getSession() is ChromecastPlayer) {
                    CastingType.CHROMECAST
                } else {
                    null
                }
                // DLNA: the song reloads without autoPlay; after a fixed 1000 ms the old position
                // is sought and the earlier play or pause state restored, unless the position was
                // 0.
                if (castingType == CastingType.DLNA) {
                    val wasPlaying = playerStatus.value == PlayerStatus.PLAYING
                    loadSong(this@CastingPlayerController.currentSongState.value, false)
                    if (nextPositionMs > 0) {
                        // DLNA needs the new video loaded before it can seek back to the old position
                        scope.launch {
                            delay(1000L)
                            castingManager.getSession()?.let { session ->
                                session.seekTo(nextPositionMs)
                                if (wasPlaying) {
                                    session.play()
                                } else {
                                    session.pause()
                                }
                            }
                        }
                    }
                } else {
                    // No seek is issued here; the old position is only kept in pendingSeekMs.
                    loadSong(this@CastingPlayerController.currentSongState.value, false)
                }
                applyPlaybackSetting(PlaybackSetting.LEAD_VOCALS)
            }
        }
    }

    /**
     * Detaches the listener, resets the session and calls F0 with 1f, undoing the 0f set in start.
     */
    override fun release() {
        super.release()
        castingManager.getSession()?.removeListener()
        castingManager.getSession()?.reset()

        val mediaController = nextSongState.value
        if (mediaController != null && mediaControllerReady == true) {
            mediaController.F0(1f)
        }
    }

    override val positionFlow: StateFlow<Long> get() = posFlow

    override val leadVocalStateFlow: StateFlow<LeadVocalState> get() = stateFlow

    /**
     * Does nothing without a session. The old position is read before seeking, in whole seconds
     * for the report (e.g. 83,900 ms gives 83); a stopped player is started after the seek.
     */
    override fun seekTo(positionMs: Long, actionOwner: ActionOwner) {
        val session = castingManager.getSession() ?: return

        val wasStopped = playerStatusFlow.value == PlayerStatus.STOPPED
        val oldPositionSec = (session.getPosition() / 1000).toInt()
        session.seekTo(positionMs)
        this.readyState.value = true

        if (wasStopped) {
            session.play()
        }

        this.positionMs = positionMs

        scope.launch {
            ReportPlaybackSeeked(
                this@CastingPlayerController,
                oldPositionSec,
                actionOwner
            ).invokeSuspend()
        }

        this.readyState.value = false
    }

    override fun startPlayback() {
        castingManager.getSession()?.run {
            seekTo(0)
            play()
            resume(ActionOwner.HOST)
        }
    }

    override fun playNext(actionOwner: ActionOwner) {
        this.actionOwner = actionOwner
        castingManager.getSession()?.play()
    }

    override fun pause(actionOwner: ActionOwner) {
        this.actionOwner = actionOwner
        castingManager.getSession()?.pause()
    }

    override fun play(actionOwner: ActionOwner) {
        this.actionOwner = actionOwner

        // From STOPPED the current queue index is prepared first, which selects the song with
        // autoPlay and rewinds to 0.
        if (playerStatus.value == PlayerStatus.STOPPED) {
            prepareAt(songQueue2.currentIndexFlow.value, 0, true)
        }

        castingManager.getSession()?.resume()
    }

    override fun reset() {
        super.reset()
        castingManager.getSession()?.removeListener()
        castingManager.getSession()?.reset()
    }

    override fun currentPositionMs() = castingManager.getSession()?.getPosition() ?: 0L

    /**
     * Acts only on a real change of song: the previous song, if any, is reported completed, the
     * reason resets to COMPLETED, and the new song loads with autoPlay. The queue then goes to
     * PlayerService, and the media controller moves to the current index only when it lies inside
     * the queue.
     */
    override fun onSongChanged(currentSong: SongItem) {
        if (currentSongState.value != currentSong) {
            if (currentSongState.value != null) {
                reportContentCompleted(completedReason, actionOwner)
            }
            completedReason = ContentCompletedReason.COMPLETED
            currentSongState.value = currentSong
            loadSong(currentSongState.value, true)

            try {
                val items = songQueue2.queueFlow.value
                if (items.isNotEmpty()) {
                    PlayerService.updateQueue(items)

                    val queueIndex = songQueue2.currentIndexFlow.value
                    nextSongState.value?.let { hardwareController ->
                        if (queueIndex >= 0 && queueIndex < items.size) {
                            hardwareController.u(queueIndex)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures while syncing the queue are ignored
            }
        }
    }

    companion object {
        /**
         * Picks a non-sample mp4, trying in order: target background with wanted lead flag; other
         * background, same flag; target background, other flag; then any. A null hasLeadVocals
         * fails the first two steps but can pass the third.
         */
        @JvmStatic
        fun selectVideoResponse(
            controller: CastingPlayerController,
            responses: List<VideoResponse>,
            backgroundType: PlayerBackgroundType?
        ): VideoResponse? {
            // Lead is wanted when a lead-vocal video exists and either lead vocals are enabled or
            // no guide video exists.
            val prefersLead = hasLeadVocalVideo(responses) &&
                (controller.leadVocalEnabled.value || !hasGuideVocalVideo(responses))
            val backgroundValue = when (backgroundType) {
                PlayerBackgroundType.VideoBackground -> "ANIMATED"
                else -> "BLACK"
            }

            // Example: lead vocals off, videos [mp4 ANIMATED lead, mp4 BLACK guide],
            // VideoBackground: lead is not wanted and the target is ANIMATED, so step one fails
            // and step two returns the BLACK guide video.
            val preferVideo = responses.firstOrNull {
                it.format == "mp4" && it.isSample != true && it.background == backgroundValue && it.hasLeadVocals == prefersLead
            } ?: responses.firstOrNull {
                it.format == "mp4" && it.isSample != true && it.background != backgroundValue && it.hasLeadVocals == prefersLead
            } ?: responses.firstOrNull {
                it.format == "mp4" && it.isSample != true && it.background == backgroundValue && it.hasLeadVocals != prefersLead
            } ?: responses.firstOrNull {
                it.format == "mp4" && it.isSample != true
            }

            return preferVideo
        }

        /**
         * A null list and null flags count as false.
         */
        @JvmStatic
        fun hasLeadVocalVideo(mediaResponseList: List<VideoResponse>?): Boolean =
            mediaResponseList?.any { it.hasLeadVocals == true } == true

        @JvmStatic
        fun hasGuideVocalVideo(mediaResponseList: List<VideoResponse>?): Boolean =
            mediaResponseList?.any { it.hasLeadVocals == false } == true
    }
}

/** The player of the device being cast to; null while none is connected. */
internal fun MultiCastingManager.getSession() = player
