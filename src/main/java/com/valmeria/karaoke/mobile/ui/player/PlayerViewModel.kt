/*
 * Turns player and queue state into observable values for the player screen and routes user
 * actions to the player manager. updateProgress polls the manager and media controller and
 * publishes position, progress, buffered amount and duration only when they change. Position
 * changes also recompute the seek flags. Observers and this listener are registered at
 * construction and removed by reset, which onCleared calls. The previous, lead-vocal and
 * background actions first check the trial lock and show an overlay instead of acting when it is
 * locked.
 */
package com.valmeria.karaoke.mobile.ui.player

import account.ProfileManager
import account.TrialManager
import account.UserManager
import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.b0_2
import api.KmlFileService
import callbacks.ViewModelCallback
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.smc.R
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.PlaybackSetting
import core.OverlayEntry
import core.OverlayRegistry
import na.l_2
import nd.r1_2
import overlay.OverlayManager
import playback.LeadVocalToggleTask
import playback.PlayerListener
import playback.PlayerManager
import playback.SongQueueManager
import playerui.PlayerObserver
import playerui.TrialOverlayContent
import qc.q_2
import tasks.ViewModelTimerTask
import tf.m1_2
import viewmodel.UserAwareViewModel
import java.util.Timer

@SuppressLint("UnsafeOptInUsageError")
class PlayerViewModel(
    private val playerManager: PlayerManager,
    private val songQueueManager: SongQueueManager,
    private val kmlFileService: KmlFileService,
    userManager: UserManager,
    profileManager: ProfileManager,
    private val trialManager: TrialManager,
) : UserAwareViewModel(userManager, profileManager),
    PlayerListener {

    /**
     * Last published values; each holder below is written only when its new value differs from
     * these, so unchanged polls emit nothing.
     */
    private var lastPosition = 0L
    private var lastBuffered = 0L
    private var lastProgress = 0.0f
    private var lastDuration = 0L
    private val positionData = b0_2<Long>(lastPosition)
    private val bufferedData = b0_2<Long>(lastBuffered)
    private val progressData = b0_2<Float>(lastProgress)
    private val durationData = b0_2<Long>(lastDuration)
    private val canSkipNextData = b0_2<Boolean>(false)
    private val canSeekForwardData = b0_2<Boolean>(false)
    private val canSeekBackwardData = b0_2<Boolean>(false)

    /**
     * Starts true and reset sets it true again; while it is true, canSkipNext is always false.
     */
    private val isVisibilityOverridden = mutableStateOf(true)
    private val showControlsState = mutableStateOf(false)

    private val initialValue: l_2 = l_2.N

    private val selectedSongData = b0_2<Any?>(null)
    private val selectedSong: b0_2<Any?> = selectedSongData
    private val pendingSongData = b0_2<Any?>(null)
    private val pendingSong: b0_2<Any?> = pendingSongData

    private val lock = Any()

    /**
     * One observer per source, told apart by the integer; unregisterListeners removes these same
     * instances.
     */
    private val onSongChange = PlayerObserver(this, 0)
    private val onStatusChange = PlayerObserver(this, 1)
    private val onQueueChange = PlayerObserver(this, 2)
    private val onQueueItemChange = PlayerObserver(this, 3)
    private val onTimeBarChange = PlayerObserver(this, 4)

    private var selectedSongName: String? = null

    private var seeking = false

    private var job: m1_2? = null

    /**
     * Holds the timer that skipToPrevOrStart schedules for 3000 ms; while it is non-null, a press
     * bypasses the restart-from-start check.
     */
    private var timer: Timer? = null

    /**
     * Registration happens at construction, so every injected manager must already be usable when
     * the view model is created.
     */
    init {
        registerListeners()
    }

    /**
     * Skipping is allowed unless the override is on, or the current queue item equals q_2.A3 of
     * the queue while queueSize is 0; && binds before ||. Example: override off, item matching,
     * queueSize 2 gives true. A null queue value throws at !!.
     */
    fun updateSkipNext() {
        val currentSongs = songQueueManager.queue.d()!!
        val isLastInQueue = q_2.A3(currentSongs) == playerManager.currentQueueItem.d()
        val queueSize = songQueueManager.queueSize.d()
        canSkipNextData.h(!(isLastInQueue && queueSize == 0 || isVisibilityOverridden.value))
    }

    /**
     * Both flags are false when the status is STOPPED. Forward needs position below duration minus
     * 1: with duration 60000, position 59998 allows it and 59999 does not. Backward needs a
     * position above 0.
     */
    fun updateSeekFlags() {
        val isActive = playerManager.playerStatus.d() != PlayerStatus.STOPPED
        canSeekForwardData.h(isActive && positionData.d()!! < durationData.d()!! - 1L)
        canSeekBackwardData.h(isActive && positionData.d()!! > 0L)
    }

    fun updateProgress() {
        val m = playerManager

        // 1. Position
        val now = m.currentPosition()
        if (lastPosition != now) {
            lastPosition = now
            positionData.h(now)
            m.position = now
            updateSeekFlags()
        }

        // 2. Progress (0.0 - 1.0)
        val dur = m.mediaController.q0()
        // A duration equal to this constant or below 1 yields 0 progress, which also avoids
        // dividing by zero; position 30000 of 120000 gives 0.25.
        val progress = if (dur != -9223372036854775807L && dur >= 1L) {
            m.currentPosition().toFloat() / dur
        } else {
            0f
        }

        if (lastProgress != progress) {
            lastProgress = progress
            progressData.h(progress)
        }

        // 3. Buffered
        val buffered = m.mediaController.z()
        if (lastBuffered != buffered) {
            lastBuffered = buffered
            bufferedData.h(buffered)
        }

        // 4. Duration
        var durNow = m.mediaController.q0()
        if (durNow == -9223372036854775807L) {
            durNow = 0L
        }
        // The constant is mapped to 0 and 0 is never published, so the last non-zero duration
        // stays in place.
        if (lastDuration != durNow && durNow != 0L) {
            lastDuration = durNow
            durationData.h(durNow)
            m.duration = durNow
        }
    }

    /**
     * Zeroes the published values and turns the override back on, which keeps canSkipNext false.
     */
    fun reset() {
        unregisterListeners()
        bufferedData.h(0L)
        positionData.h(0L)
        durationData.h(0L)
        progressData.h(0f)
        selectedSongData.h(null)
        canSkipNextData.h(false)
        canSeekForwardData.h(false)
        canSeekBackwardData.h(false)
        isVisibilityOverridden.value = true
    }

    /**
     * Besides the five observers, adds this to the manager's listeners and sets callback;
     * unregisterListeners undoes each step.
     */
    fun registerListeners() {
        playerManager.playerStatus.f(onStatusChange)
        playerManager.currentSong.f(onSongChange)
        songQueueManager.queue.f(onQueueChange)
        playerManager.currentQueueItem.f(onQueueItemChange)
        playerManager.timeBarState.f(onTimeBarChange)
        playerManager.listeners.add(this)
        callback = ViewModelCallback(17, this)
    }

    fun unregisterListeners() {
        playerManager.playerStatus.g(onStatusChange)
        playerManager.currentSong.g(onSongChange)
        songQueueManager.queue.g(onQueueChange)
        playerManager.currentQueueItem.g(onQueueItemChange)
        playerManager.timeBarState.g(onTimeBarChange)
        playerManager.listeners.remove(this)
        callback = null
    }

    fun getPlayerStatus() = playerManager.playerStatus

    fun getCurrentSong() = playerManager.currentSong

    fun getSongLoadState() = playerManager.songLoadState

    fun getScreenMode() = playerManager.screenMode

    fun getCanSeekForward(): b0_2<Boolean> = canSeekForwardData

    fun getCanSeekBackward(): b0_2<Boolean> = canSeekBackwardData

    fun getCanSkipNext(): b0_2<Boolean> = canSkipNextData

    fun getSelectedSongValue(): b0_2<Any?> = selectedSong

    fun getCurrentQueueItem() = playerManager.currentQueueItem

    fun getPendingSongValue(): b0_2<Any?> = pendingSong

    fun getDuration(): b0_2<Long> = durationData

    fun getQueueSize() = songQueueManager.queueSize

    fun getPosition(): b0_2<Long> = positionData

    /**
     * With no timer set and at 3000 ms or later, it restarts the song and keeps playing only if it
     * was PLAYING. Otherwise it restarts when the index is below 1 and queueSize is 0, and calls
     * previous in every other case. Example: at 5000 ms with no timer it seeks to 0, and a press
     * while the timer is set goes to the second branch.
     */
    fun skipToPrevOrStart() {
        if (showOverlayIfLocked(true)) {
            return
        }

        val timer = this.timer
        val m = playerManager
        if (timer == null && m.currentPosition() >= 3000L) {
            m.seekTo(0L, ActionOwner.HOST, m.playerStatus.d() == PlayerStatus.PLAYING)
        } else {
            val queueManager = songQueueManager
            val songQueueIndex = queueManager.currentIndex.d()!!
            if (songQueueIndex.toInt() < 1 &&
                queueManager.queueSize.d() == 0
            ) {
                m.seekTo(0L, ActionOwner.HOST, m.playerStatus.d() == PlayerStatus.PLAYING)
            } else {
                m.previous(ActionOwner.HOST)
            }
        }

        // Any earlier timer is cancelled before the new 3000 ms task is scheduled, so only one
        // stays pending.
        this.timer?.cancel()
        this.timer = null

        val newTimer = Timer()
        this.timer = newTimer
        newTimer.schedule(ViewModelTimerTask(2, this), 3000L)
    }

    /**
     * Returns the lock state whatever needsToShow is, but shows the trial overlay only when both
     * are true; callers return early on true.
     */
    fun showOverlayIfLocked(needsToShow: Boolean): Boolean {
        val isLocked = trialManager.isLocked()

        if (isLocked && needsToShow) {
            val overlayId = f0.i_2.b()
            OverlayRegistry.manager.show(
                OverlayEntry(
                    overlayId,
                    content = ma.c_2.O0(373164795, TrialOverlayContent(overlayId, this, 0), true),
                ),
            )
        }

        return isLocked
    }

    /**
     * Does nothing during a transition or when the lead-vocal value, song info, audio or track
     * list is null. Both vocal-off and vocal-on tracks must exist, else a toast for the missing
     * one is shown. The shown value flips first, and the previous value goes into
     * LeadVocalToggleTask, which is passed to r1_2.T0 with the manager's scope.
     */
    fun toggleLeadVocal() {
        if (showOverlayIfLocked(true)) {
            return
        }

        if (!playerManager.isTransitioning()) {
            val leadVocal = playerManager.leadVocal
            val checked = leadVocal.d()
                ?: return

            val songInfo = playerManager.currentSongInfo.d()
                ?: return

            val audio = songInfo.audio ?: return

            val audioTimes = audio.tracks ?: return

            if (PlayerManager.hasVocalOffTrack(audioTimes)) {
                if (PlayerManager.hasVocalOnTrack(audioTimes)) {
                    leadVocal.i(!checked)
                    r1_2.T0(
                        playerManager.scope,
                        null,
                        0,
                        LeadVocalToggleTask(checked, playerManager, null),
                        3,
                    )
                } else {
                    OverlayManager.showToast(playerManager.context, R.string.LeadVocal_OnUnavailable)
                }
            } else {
                OverlayManager.showToast(playerManager.context, R.string.LeadVocal_OffUnavailable)
            }
        }
    }

    fun setBackground(type: PlayerBackgroundType) {
        if (showOverlayIfLocked(true)) {
            return
        }

        playerManager.backgroundType.i(type)
        playerManager.trackPlaybackSetting(PlaybackSetting.VIDEO_PLAYER_BACKGROUND)
    }

    /**
     * Unlike setBackground, this is not gated by the trial lock.
     */
    fun setFullScreen(isFullScreen: Boolean) {
        playerManager.fullScreen.i(isFullScreen)
        playerManager.trackPlaybackSetting(PlaybackSetting.FULL_SCREEN)
    }

    /**
     * reset removes the observers and the listener entry added at construction.
     */
    override fun onCleared() {
        super.onCleared()
        reset()
    }
}
