/*
 * Handles the queue panel's actions: playing a chosen song, reordering and removing songs, each
 * recorded as HOST. Playing passes the trial dialog check and goes through the connected player;
 * reorder and removal go straight to SongQueueManager.
 */
package app.karaoke.lambdas

import app.login.TrialManager
import app.login.UserSession
import app.core.LocaleHolder
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.playback.SongQueueManager
import app.karaoke.songs.SubscriptionViewModel
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.shared.logs.segment.ActionOwner

class QueueActionsViewModel(
    private val songQueue: SongQueueManager,
    private val appNavigationManager: AppNavigationManager,
    private val playerManagerFactory: PlayerControllerFactory,
    trialManager: TrialManager,
    userManager: UserSession,
    languageManager: LocaleHolder
) : SubscriptionViewModel(
    userManager, appNavigationManager, trialManager, languageManager
) {
    val queueFlow = songQueue.queueFlow
    val currentIndexFlow = songQueue.currentIndexFlow

    private var currentSongId: String? = null

    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }

    fun playSong(songId: String) {
        if (showTrialDialogIfEligible(this)) {
            return
        }
        val queueManager = playerManagerFactory.connectedFlow.value
        val owner = ActionOwner.HOST
        queueManager.actionOwner = owner
        queueManager.apply {
            // A different song is only selected in the player's queue. The same song is rewound to
            // 0 and played if it is not already playing, so tapping a paused current song resumes
            // it from the start.
            if (songId != currentSongFlow.value?.uniqueId) {
                queueManager.songQueue.selectSong(
                    songId,
                    true,
                    owner
                )
                return
            }
            // The requested song is already loaded, so restart it
            seekTo(0L, owner)
            if (playerStatus.value != PlayerStatus.PLAYING) {
                play(owner)
            }
        }
    }

    /** The queue panel's reorder: the song goes to [position] in the queue. */
    fun moveSong(uniqueId: String, position: Int) = songQueue.moveSong(uniqueId, position, ActionOwner.HOST)

    fun removeFromQueue(uniqueId: String) {
        val queueManager = songQueue
        queueManager.removeSong(uniqueId, ActionOwner.HOST)
        // The queue is read right after the removal, and when it is empty the screen is left
        // through onBackPressed.
        if (queueManager.queueFlow.value.isEmpty()) {
            appNavigationManager.onBackPressed()
        }
    }
}
