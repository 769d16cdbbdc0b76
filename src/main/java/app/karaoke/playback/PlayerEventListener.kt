/*
 * Translates Media3 player callbacks into updates on a BasePlayerController. The handlers share
 * controller fields (playerStatus, pendingSeekMs, pendingSongChange, autoTransition,
 * awaitingTimeline), so a flag set in one callback is consumed in another. A pending seek is
 * replayed by re-preparing the current queue index on buffering or playlist change, and it is
 * reset to -1 once the player is READY.
 */
package app.karaoke.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
import androidx.media3.common.Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
import androidx.media3.common.Player.MEDIA_ITEM_TRANSITION_REASON_SEEK
import androidx.media3.common.Player.STATE_BUFFERING
import androidx.media3.common.Player.STATE_ENDED
import androidx.media3.common.Player.STATE_IDLE
import androidx.media3.common.Player.STATE_READY
import androidx.media3.common.Timeline
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.ContentCompletedReason
import kotlinx.coroutines.launch

/**
 * Event listener for media player.
 */
internal class PlayerEventListener(
    private val playback: BasePlayerController
) : Player.Listener {
    /**
     * Track playback errors.
     */
    override fun onPlayerError(error: PlaybackException) {
        // Bad HTTP status errors are only logged, and every other error code is forwarded to the
        // controller.
        if (error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
            // Skip bad HTTP status errors, URIs are refreshed after this so it is safe to ignore.
            logd("skipping http error, refreshing URIs")
        } else
            playback.onPlayerError(error)
    }

    /**
     * Stay in strict sync with player state.
     */
    override fun onPlaybackStateChanged(state: Int) {
        logd("onPlaybackStateChanged $state")
        val pQueue = playback.songQueue
        val pStatus = playback.playerStatus

        // Stop player if content ends
        val queueEnded = !pQueue.hasNext() && !playback.hasPendingSeek()
        if (state == STATE_ENDED && queueEnded) {
            playback.reportContentCompleted(ContentCompletedReason.COMPLETED, ActionOwner.HOST)
            // The playback-completed report runs in a coroutine, so the STOPPED status below may
            // be set before it finishes.
            playback.scope.launch { ReportPlaybackCompleted(playback).invoke() }
            pStatus.value = PlayerStatus.STOPPED
        }
        val pNext = playback.nextSongState
        val pLocked = playback.playbackLocked
        if (state == STATE_BUFFERING) {
            // While buffering with a pending seek, the current index is re-prepared at that
            // position, and play resumes only if the status was PLAYING before.
            if (playback.hasPendingSeek()) {
                val wasPlaying = pStatus.value == PlayerStatus.PLAYING
                playback.prepareAt(pQueue.currentIndexFlowAlias.value.toInt(), playback.pendingSeekMs, false)
                if (wasPlaying) pNext.value?.play()
            }
            // Playback stays locked while buffering and any other state clears the lock, and a
            // STOPPED status becomes PAUSED so buffering never reads as stopped.
            pLocked.value = true
            if (pStatus.value == PlayerStatus.STOPPED)
                pStatus.value = PlayerStatus.PAUSED
        } else if (pLocked.value) pLocked.value = false
        if (state == STATE_READY) {
            // READY ends the pending seek, and a deferred song change is then loaded only while
            // the status is PLAYING.
            playback.pendingSeekMs = -1L
            if (playback.pendingSongChange && playback.playerStatusFlow.value == PlayerStatus.PLAYING) {
                playback.loadSong(playback.currentSongFlow.value?.song, playback.actionOwner)
            }
        }
        if (state == STATE_IDLE && playback.playerStatusFlow.value != PlayerStatus.PAUSED) {
            pNext.value?.let { if (!it.isLoaded) pStatus.value = PlayerStatus.PAUSED }
        }
        playback.syncPlayerInfo()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val pNext = playback.nextSongState
        logd("onIsPlayingChanged $isPlaying, playbackState: ${pNext.value?.playbackState()}")
        val currentStatus = playback.playerStatusFlow.value
        pNext.value?.let {
            // Status follows isPlaying only when the player is READY, so changes during buffering
            // or idle leave it untouched.
            if (it.playbackState() != STATE_READY) return@let
            val newStatus = if (isPlaying) PlayerStatus.PLAYING else PlayerStatus.PAUSED
            playback.playerStatus.value = newStatus
            // currentStatus was read before the update above, so this catches playback starting
            // from STOPPED or PAUSED.
            if (playback.pendingSongChange && isPlaying && (currentStatus == PlayerStatus.STOPPED || currentStatus == PlayerStatus.PAUSED))
                playback.loadSong(playback.currentSongFlow.value?.song, playback.actionOwner)
        }
        playback.syncPlayerInfo()
    }

    /**
     * Move forward in queue and update current queue item.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        logd("onMediaItemTransition $reason ${mediaItem?.mediaId}")
        // onTimelineChanged reads this flag to skip re-preparing after an automatic advance.
        playback.autoTransition = reason == MEDIA_ITEM_TRANSITION_REASON_AUTO

        mediaItem?.mediaId?.let {
            when (reason) {
                MEDIA_ITEM_TRANSITION_REASON_SEEK -> playback.pendingSongChange = true
                MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED -> {
                    // During a pending seek only the re-prepare happens, and the return skips the
                    // flags plus the sync and error calls at the end.
                    if (playback.hasPendingSeek()) {
                        playback.prepareAt(
                            playback.songQueue.currentIndexFlowAlias.value.toInt(),
                            playback.pendingSeekMs,
                            false
                        )
                        return
                    }
                    if (playback.playerStatusFlow.value == PlayerStatus.STOPPED)
                        playback.playerStatus.value = PlayerStatus.PAUSED
                    // While a timeline update is awaited, onTimelineChanged does this re-prepare
                    // instead.
                    if (!playback.awaitingTimeline) playback.prepareAt(
                        playback.songQueue.currentIndexFlowAlias.value.toInt(),
                        0L, playback.songQueue.updating
                    )
                    playback.pendingSongChange = true
                }
                else -> {
                    // Automatic advances and other reasons are credited to the host, and the queue
                    // selects the new song by its media id.
                    playback.actionOwner = ActionOwner.HOST
                    playback.reportContentCompleted(playback.completedReason, playback.actionOwner)
                    playback.songQueue.selectSong(it, true, ActionOwner.HOST)
                }
            }
        }

        playback.syncPlayerInfo()
        playback.notifyPlaybackError()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        logd("onTimelineChanged $reason")

        // Don't try to update player media source if transitioning to next song
        if (playback.awaitingTimeline) {
            // Once the awaited timeline arrives, the current index restarts from 0 unless the move
            // was automatic, and the flag is cleared either way.
            if (!playback.autoTransition)
                playback.prepareAt(playback.songQueue.currentIndexFlowAlias.value.toInt(), 0L, true)
            playback.awaitingTimeline = false
        }

        playback.notifyPlaybackError()
    }
}
