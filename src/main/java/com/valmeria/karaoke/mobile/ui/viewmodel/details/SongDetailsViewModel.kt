/*
 * Backs the song details screen. loadData fetches the pending song and its related songs into
 * Compose state. addSongToQueue first checks the song against the trial manager, then may ask for
 * a confirmation when the queue is full, and finally inserts a host request under a lock on the
 * queue. popSongDetails and isSongDetailsOnStack work directly on the shared back stack.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.details

import account.ProfileManager
import account.TrialManager
import account.UserManager
import androidx.compose.runtime.mutableStateOf
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.karaoke.mobile.user.AddSongToTrialResult
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.launch
import navigation.Navigator
import playback.SongQueueManager
import playback.SongRequest
import repository.KaraokeRepository
import rf.h_2
import timber.log.Timber
import viewmodels.BaseProfileViewModel

class SongDetailsViewModel(
    val songsRepository: KaraokeRepository,
    val songQueue: SongQueueManager,
    profileManager: ProfileManager,
    userManager: UserManager,
    val trialManager: TrialManager,
) : BaseProfileViewModel(userManager, profileManager) {

    companion object {
        /**
         * Looks only at the entry just below the top, index size - 2; with five entries that is
         * index 3.
         */
        fun isSongDetailsOnStack(): Boolean {
            val backStack = Navigator.backStack
            val stackSize = backStack.size
            // With fewer than two entries there is no screen below the current one.
            if (stackSize < 2) return false
            return h_2.L1(backStack[stackSize - 2].route, NavigationRoutes.SONG_DETAILS.value)
        }
    }

    val _isBusy = mutableStateOf(false)

    /**
     * Song id to show. loadData and the retry action do nothing while it is null.
     */
    var pendingSongId: String? = null
    /**
     * When set, onBack runs it in place of the default back handling.
     */
    var pendingJob: (() -> Unit)? = null

    val _relatedSongs = mutableStateOf<List<KaraokeSongResponseV2>>(listOf())

    override suspend fun loadData() {
        pendingSongId?.let { songId ->
            scope.launch { _relatedSongs.value = songsRepository.getRelatedSongs(songId) }
            loadSong(songId)
        }
    }

    override fun onBack() {
        pendingJob?.invoke() ?: super.onBack()
    }

    val _loadingState = mutableStateOf(LoadingState.Loading)

    val _selectedSong = mutableStateOf<KaraokeSongResponseV2?>(null)

    init {
        // Retry reloads only the song, not the related songs.
        onRetry = { pendingSongId?.let { loadSong(it) } }
    }

    val selectedSong: KaraokeSongResponseV2?
        get() = _selectedSong.value

    fun loadSong(songId: String) {
        scope.launch {
            _loadingState.value = LoadingState.Loading
            // Done is set only after getSong returns.
            _selectedSong.value = songsRepository.getSong(songId)
            _loadingState.value = LoadingState.Done
        }
    }

    fun addSongToQueue(
        song: KaraokeSongResponseV2,
        position: SongQueuePosition,
        isFake: Boolean,
    ): AddSongToQueueResult {
        // Without an id the song cannot be checked against the trial, so ERROR is returned at
        // once.
        val songId = song.id ?: return AddSongToQueueResult.ERROR

        // Any exception from the trial check is logged through Timber and ends the call with
        // ERROR.
        val result = try {
            trialManager.addSongToTrial(songId)
        } catch (e: Exception) {
            Timber.h("")
            Timber.b(e)
            return AddSongToQueueResult.ERROR
        }

        // SUCCESS, ALREADY_IN_TRIAL and SUBSCRIBED all go on to queuing. The other three trial
        // results map one-to-one and leave the queue untouched.
        return when (result) {
            AddSongToTrialResult.SUCCESS,
            AddSongToTrialResult.ALREADY_IN_TRIAL, AddSongToTrialResult.SUBSCRIBED,
            -> {
                // Check if we have some add confirmation to show
                if (!isFake) {
                    // With 100 entries and position 0, SING_NEXT or SING_LAST return
                    // DELETE_PLAYING_REQUEST without adding, while SING_NOW goes on to add. isFake
                    // skips this check entirely.
                    val queue = songQueue.queueData.d()!!
                    // A full queue whose first song is playing needs a confirmation first
                    if (queue.size == 100 && songQueue.positionData.d() == 0 &&
                        position != SongQueuePosition.SING_NOW
                    ) {
                        return AddSongToQueueResult.DELETE_PLAYING_REQUEST
                    }
                }

                val request = SongRequest(song)
                // Locking on songQueue makes reading the size and calling addRequest one step for
                // any other code that also synchronizes on it. The queue is read again here
                // because it may have changed since the check above.
                synchronized(songQueue) {
                    val queue = songQueue.queueData.d()!!
                    // fill is true only at exactly 100 entries and is passed on to addRequest.
                    val fill = 100 == queue.size
                    when (position) {
                        // SING_NOW and SING_NEXT both insert right after currentIndex (index 3
                        // when currentIndex is 2) and differ only in playNow.
                        SongQueuePosition.SING_NOW -> songQueue.addRequest(
                            request = request,
                            position = songQueue.currentIndex + 1,
                            playNow = true,
                            addFirst = false,
                            fill = fill,
                            ActionOwner.HOST,
                        )

                        SongQueuePosition.SING_NEXT -> songQueue.addRequest(
                            request = request,
                            position = songQueue.currentIndex + 1,
                            playNow = false,
                            addFirst = false,
                            fill = fill,
                            ActionOwner.HOST,
                        )

                        // SING_LAST appends at songs.size.
                        SongQueuePosition.SING_LAST -> songQueue.addRequest(
                            request = request,
                            position = songQueue.songs.size,
                            playNow = false,
                            addFirst = false,
                            fill = fill,
                            ActionOwner.HOST,
                        )
                    }
                }
                AddSongToQueueResult.ADDED
            }

            AddSongToTrialResult.ERROR -> AddSongToQueueResult.ERROR
            AddSongToTrialResult.EXPIRED -> AddSongToQueueResult.TRIAL_EXPIRED
            AddSongToTrialResult.ALREADY_FULL -> AddSongToQueueResult.TRIAL_FULL
        }
    }

    fun popSongDetails() {
        // Does nothing when navigator is null.
        navigator?.apply {
            val name = NavigationRoutes.SONG_DETAILS.value
            val backStack = Navigator.backStack
            // Walks from top to bottom, removing every entry that h_2.L1 matches with the
            // song-details route and notifying the observer after each removal. Iterating downward
            // keeps the lower indices valid after removeAt.
            for (i in backStack.size - 1 downTo 0) {
                if (h_2.L1(backStack[i].route, name)) {
                    backStack.removeAt(i)
                    backStackObserver.onBackStackChanged()
                }
            }
        }
    }
}
