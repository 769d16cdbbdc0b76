/*
 * Plays the song queue on the device through a media controller held in nextSongState, and keeps
 * state flows for position, lyrics and lead-vocal availability that the screens read. Construction
 * starts three coroutines: one prepares the queue whenever a controller arrives while the player
 * is attached, one polls position, duration and song end, and one forwards the queue's play
 * requests. Queue changes reach onSongChanged, which reports the outgoing song, prepares the new
 * index and fetches missing videos and audio. Player calls go through withPlayer, so they run on
 * the main thread and are dropped while no controller is set.
 */
package app.karaoke.playback

import android.content.Context
import android.os.Looper
import app.login.ProfileManager
import app.logs.PlaybackLogger
import app.media.MediaController2
import app.related.DataStoreManager
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.kca.model.AudioResource
import com.valmeria.kca.model.AudioResponse
import com.valmeria.kca.model.KmlResourceV2
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.ContentCompletedReason
import com.valmeria.shared.logs.segment.player.PlaybackSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The regular player controller: plays the song queue on the device, through the media controller
 * that PlayerControllerFactory connects to the shared player's session (PlayerService). The player
 * holds the whole queue, one item an entry, so its item index is the queue index. Every player call
 * runs on the main thread, the player's own; while no controller is connected there is nothing to
 * play on, and those calls are skipped.
 */
class CatalogManager(
    context: Context,
    companionManager: CompanionManager,
    songQueue: SongQueueManager,
    playerLogger: PlaybackLogger,
    profileManager: ProfileManager,
    dataStoreManager: DataStoreManager,
) : BasePlayerController(companionManager, songQueue, playerLogger, profileManager, dataStoreManager) {

    /** The connected media controller, null until the factory connects one. */
    val playerFlow: StateFlow<MediaController2?> = nextSongState.asStateFlow()

    /** The player position in ms, published by the position poll; 0 while unset. */
    override val positionFlow = MutableStateFlow(0L)

    /** The last position the poll published. */
    var lastPosition: Long = 0L

    /** The audio of the song being played: its audio files, lyrics file and video background. */
    internal val audioResponseState = MutableStateFlow<AudioResponse?>(null)

    /** The lyrics file of the song being played. */
    val kmlFlow: StateFlow<KmlResourceV2?> =
        audioResponseState.map { it?.kml }.stateIn(scope, SharingStarted.Eagerly, null)

    /** The queue as this controller plays it. */
    val queueFlowSource: Flow<List<QueueItem>> = songQueue.queueFlow

    /**
     * Lead vocals can be switched only when the song has audio with and without them; see
     * resolveLeadVocalState.
     */
    private val stateFlow = combine(audioResponseState, leadVocalEnabled) { response, enabled ->
        val audioFiles = response?.audioFiles
        // A null response or a null file list gives false for both checks. Files flagged only true
        // give (true, false), and files flagged true and false give (true, true).
        resolveLeadVocalState(hasLeadVocalVideo(audioFiles), hasGuideVocalVideo(audioFiles), enabled)
    }.stateIn(scope, SharingStarted.Eagerly, LeadVocalState.DisabledLeadVocalOff)

    /**
     * Exposes the eagerly started state, which reads DisabledLeadVocalOff until the first audio
     * arrives.
     */
    override val leadVocalStateFlow: StateFlow<LeadVocalState> get() = stateFlow

    /** Set once a song's end is acted on, until the player is prepared again. */
    private var endHandled = false

    init {
        // A controller connected after start() gets the queue at the current index.
        scope.launch {
            // Every new controller, a replacement included, re-prepares at the current index; a
            // null controller is ignored.
            playerFlow.collect { controller ->
                if (controller != null && playerAttached.value) {
                    // It prepares from position 0 without playing, so a reconnection does not
                    // start playback by itself.
                    prepareAt(songQueue.currentIndexFlow.value, 0L, false)
                }
            }
        }
        scope.launch {
            // The poll loop does not return while the scope is active, which is why it gets its
            // own coroutine.
            positionPoller()
        }
        // The queue's play requests (a song sung now, a song selected) play on this player.
        scope.launch {
            SongQueueObserver(this@CatalogManager).observe()
        }
    }

    /** Runs a player call on the main thread: at once when already there, else posted to it. */
    private fun withPlayer(block: (MediaController2) -> Unit) {
        // The controller is read when the block runs, not when it is queued, so a controller set
        // in between is the one used.
        scope.launch(Dispatchers.Main.immediate) {
            // With no controller the block is dropped, not kept for later.
            nextSongState.value?.let(block)
        }
    }

    /**
     * Publishes the position and duration while started, and moves the queue on when the player
     * reaches the end of a song.
     */
    private suspend fun positionPoller() {
        // Ends only when the scope is cancelled.
        while (currentCoroutineContext().isActive) {
            val player = nextSongState.value
            if (playerAttached.value && player != null) {
                updatePosition(player)
                // STATE_BUFFERING
                isBuffering.value = player.getPlaybackState() == 2
                val duration = player.getDuration()
                // TIME_UNSET or a zero duration keeps the last known duration instead of
                // overwriting it.
                if (duration != c4.i_2.TIME_UNSET && duration > 0) {
                    durationMs = duration
                }
                // An end counts only while the status says PLAYING, so a paused or stopped player
                // sitting in the ended state is left alone.
                if (player.getPlaybackState() == c4.i_2.STATE_ENDED && playerStatus.value == PlayerStatus.PLAYING && !endHandled) {
                    onSongEnded()
                }
            }
            // Polls every 125 ms while playing with lead vocals enabled, otherwise every 500 ms.
            delay(if (playerStatus.value != PlayerStatus.PLAYING) 500 else if (leadVocalEnabled.value) 125 else 500)
        }
    }

    /** An unset position is published as 0 and not kept as the last one. */
    private fun updatePosition(player: MediaController2) {
        val currentPos = player.m()
        // An unset reading leaves lastPosition unchanged, so callers off the main thread keep the
        // last real position.
        if (currentPos != c4.i_2.TIME_UNSET) {
            positionFlow.value = currentPos
            lastPosition = currentPos
        } else {
            positionFlow.value = 0L
        }
    }

    /**
     * Repeating one song (repeat one, or repeat all over a queue of one) plays it again from the
     * start. Otherwise the queue moves on to the next song, which reports this one's completion
     * when it comes in; at the end of the queue the completion is reported here and playback stops.
     */
    private fun onSongEnded() {
        // Marked before acting, so later polls that still see the ended state do nothing;
        // prepareAt's player block clears it.
        endHandled = true
        val mode = songQueue.playbackModeState.value
        // Kotlin's && binds tighter than ||. Worked case: mode 2 with one queued song replays it
        // as mode 1 does, while mode 2 with three songs moves to the next.
        if (mode == 1 || mode == 2 && songQueue.queue.size == 1) {
            // The completion is reported here because a replay keeps the same item, and
            // onSongChanged returns early for the same item.
            reportContentCompleted(ContentCompletedReason.COMPLETED, ActionOwner.HOST)
            prepareAt(songQueue.currentIndexFlow.value, 0L, true)
            loadSong(currentSongFlow.value?.song, ActionOwner.HOST)
        } else if (songQueue.hasNext()) {
            songQueue.playNext()
        } else {
            reportContentCompleted(ContentCompletedReason.COMPLETED, ActionOwner.HOST)
            scope.launch { ReportPlaybackCompleted(this@CatalogManager).invokeSuspend() }
            // STOPPED makes the next play prepare the current index from the start.
            playerStatus.value = PlayerStatus.STOPPED
        }
    }

    /** The player stops playing; a playing status becomes paused, as the release reports. */
    override fun release() {
        // The base release runs first. Dropping the song's audio then resets the lyrics and
        // lead-vocal flows.
        super.release()
        audioResponseState.value = null
        withPlayer { it.pause() }
        // A STOPPED or PAUSED status is left as it is, so a stopped player still re-prepares on
        // the next play.
        if (playerStatus.value == PlayerStatus.PLAYING) {
            playerStatus.value = PlayerStatus.PAUSED
        }
    }

    /**
     * The player answers on its own thread only; elsewhere (the queue's collector on the IO scope)
     * the last polled position stands for it.
     */
    override fun currentPositionMs(): Long =
        if (Looper.myLooper() == Looper.getMainLooper()) nextSongState.value?.m() ?: 0L else lastPosition

    /**
     * Puts the queue in the player and prepares the item at [index] from [positionMs]; a negative
     * index stops playback.
     */
    override fun prepareAt(index: Int, positionMs: Long, playWhenReady: Boolean) {
        // For example, onSongChanged passes -1 when the item is no longer in the queue.
        if (index < 0) {
            withPlayer { it.pause() }
            playerStatus.value = PlayerStatus.STOPPED
            return
        }
        val queue = songQueue.queueFlow.value
        // An index past the end does nothing at all, not even a status change.
        if (index >= queue.size) return
        // The queue snapshot is taken before the block is posted, so the player receives the queue
        // as it was at call time.
        withPlayer { player ->
            trackLoading.value = queue[index].uniqueId
            // The whole queue is pushed with the current lead-vocal choice, so player item indices
            // match queue indices, as the seekTo below relies on.
            PlayerService.updateQueue(queue, leadVocalEnabled.value)
            player.seekTo(index, positionMs)
            player.e()
            trackLoading.value = ""
            // Cleared only here, so the end of a re-prepared song can be acted on again.
            endHandled = false
            // Without playWhenReady the status is left as it was.
            if (playWhenReady) {
                player.play()
                playerStatus.value = PlayerStatus.PLAYING
            }
        }
    }

    override fun startPlayback() {
        // Prepares and plays the current index from 0, then reports the resume and any song that
        // arrived while the player stood still.
        prepareAt(songQueue.currentIndexFlow.value, 0L, true)
        resume(ActionOwner.HOST)
        startPendingSong(ActionOwner.HOST)
    }

    /** A song that came in while the player stood still is reported started when it plays. */
    private fun startPendingSong(actionOwner: ActionOwner) {
        // onSongChanged sets this flag when a song arrives while the player is stopped; this
        // method does not clear it.
        if (pendingSongChange) {
            loadSong(currentSongFlow.value?.song, actionOwner)
        }
    }

    /** Moves on to the next song. */
    override fun playNext(actionOwner: ActionOwner) = skip(actionOwner)

    override fun pause(actionOwner: ActionOwner) {
        // The owner is kept for later reports, such as the completion report in onSongChanged.
        this.actionOwner = actionOwner
        withPlayer { it.pause() }
        // The status is set at once, before the posted pause has run.
        playerStatus.value = PlayerStatus.PAUSED
        stop(actionOwner)
    }

    override fun play(actionOwner: ActionOwner) {
        this.actionOwner = actionOwner
        if (playerStatus.value == PlayerStatus.STOPPED) {
            // A stopped player first prepares the current queue index from position 0.
            prepareAt(songQueue.currentIndexFlow.value, 0L, true)
        } else {
            // Any other status just resumes the prepared item from where it stands.
            withPlayer { it.play() }
            playerStatus.value = PlayerStatus.PLAYING
        }
        resume(actionOwner)
        startPendingSong(actionOwner)
    }

    /** A seek from the stopped state also starts playback. */
    override fun seekTo(positionMs: Long, actionOwner: ActionOwner) {
        // With no controller the seek is dropped entirely, including the report and the position
        // update.
        if (nextSongState.value == null) return
        // Read before the seek, so the posted block knows whether to start playing.
        val wasStopped = playerStatusFlow.value == PlayerStatus.STOPPED
        // The old position is taken before seeking, in whole seconds, for the seek report.
        val oldPositionSec = (currentPositionMs() / 1000).toInt()
        withPlayer { player ->
            player.seekTo(songQueue.currentIndexFlow.value.coerceAtLeast(0), positionMs)
            if (wasStopped) {
                player.play()
                playerStatus.value = PlayerStatus.PLAYING
            }
        }
        // The position fields update at once, ahead of the posted seek, so the target position
        // shows straight away.
        this.positionMs = positionMs
        positionFlow.value = positionMs
        scope.launch {
            // For a seek made at 65400 ms, the report carries 65 as the old position, together
            // with the owner.
            ReportPlaybackSeeked(this@CatalogManager, oldPositionSec, actionOwner).invokeSuspend()
        }
    }

    /**
     * Completion is reported for the outgoing song before the new one is loaded; the reason is
     * then reset to COMPLETED for the next song. A player that is not stopped plays the new song.
     */
    override fun onSongChanged(item: QueueItem) {
        // The same item again does nothing, so a completion is never reported twice for it.
        if (currentSongState.value == item) return
        if (currentSongState.value != null) {
            // The stored reason and owner still belong to the outgoing song at this point.
            reportContentCompleted(completedReason, actionOwner)
        }
        completedReason = ContentCompletedReason.COMPLETED
        currentSongState.value = item
        // Publishing the known audio now updates the lyrics and lead-vocal flows before any fetch.
        audioResponseState.value = item.audio
        scope.launch {
            // The song's videos are fetched when missing or expired; without them it still plays
            // whatever it has.
            try {
                songQueue.getSongWithVideo(item.uniqueId)
            } catch (e: Exception) {
                Timber.e(e)
            }
            // The index is looked up after the fetch because the queue may have changed; a missing
            // item gives -1, and prepareAt then stops playback.
            val index = songQueue.queueFlow.value.indexOfFirst { it.uniqueId == item.uniqueId }
            val autoPlay = playerStatus.value != PlayerStatus.STOPPED
            prepareAt(index, 0L, autoPlay)
            if (autoPlay) {
                loadSong(item.song, actionOwner)
            } else {
                // Left set so that play or startPlayback reports the song once playback starts.
                pendingSongChange = true
            }
            // The song's audio record (its lyrics file and colours) is fetched when missing; it is
            // published only while the song is still the current one.
            val songId = item.song?.id ?: return@launch
            // The fetched audio is stored on the item itself, so later reads of this item see it.
            if (item.audio == null) {
                try {
                    item.audio = withContext(Dispatchers.IO) { songQueue.songRepository.fetchSongAudio(songId) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            AudioResponseSyncCoroutine(songId, this@CatalogManager, item).run()
        }
    }

    /**
     * Switches lead vocals and saves the choice; the song is reloaded at the same position only
     * when it has audio with and without them, and nothing changes while a seek is pending.
     */
    override fun releaseResources() {
        // Returns before anything changes, the saved choice included.
        if (isSeekPending()) return
        val prevLeadVocalState = leadVocalEnabled.value
        val audioFiles = currentSongState.value?.audio?.audioFiles
        // The flag flips and is saved even when the song cannot switch, so the choice carries over
        // to later songs.
        leadVocalEnabled.value = !prevLeadVocalState
        backgroundScope.launch {
            dataStoreManager.setShouldDisableVocals(!prevLeadVocalState)
        }
        if (hasGuideVocalVideo(audioFiles) && hasLeadVocalVideo(audioFiles)) {
            // Example: switching at 42000 ms while playing re-prepares the same index from 42000
            // and keeps playing; switching while paused stays paused.
            pendingSeekMs = currentPositionMs()
            prepareAt(songQueue.currentIndexFlow.value, pendingSeekMs, playerStatus.value == PlayerStatus.PLAYING)
            pendingSeekMs = -1L
            applyPlaybackSetting(PlaybackSetting.LEAD_VOCALS)
        }
    }

    /** Refreshes the duration and position from the player; an unknown duration reads as 0. */
    override fun notifyPlaybackError() {
        // A missing controller reads as 0, the same as an unknown duration.
        val duration = nextSongState.value?.getDuration() ?: 0L
        if (duration == c4.i_2.TIME_UNSET || duration < 1) {
            positionFlow.value = 0L
            return
        }
        // The position is set to the full duration, which puts the progress at its end.
        positionFlow.value = duration
        durationMs = duration
    }

    companion object {
        /**
         * True only for a non-null list holding at least one audio file with hasLeadVocals == true;
         * a null flag counts as neither kind.
         */
        @JvmStatic
        fun hasLeadVocalVideo(audioFiles: List<AudioResource>?): Boolean =
            audioFiles?.any { it.hasLeadVocals == true } == true

        /**
         * A file flagged false counts as the guide track, so a list with one true file and one
         * false file passes both checks.
         */
        @JvmStatic
        fun hasGuideVocalVideo(audioFiles: List<AudioResource>?): Boolean =
            audioFiles?.any { it.hasLeadVocals == false } == true
    }
}
