/*
 * Decides whether a song may be queued and, if so, inserts it into the shared song queue. Users
 * with points skip the trial check. Everyone else gets a trial check that may refresh the session
 * and add the song to the trial list, with both calls blocking the caller. The trial outcome is
 * then mapped to a queue result. Success-like outcomes insert a QueueItem under a lock on the
 * queue manager.
 */
package app.ui.compose2

import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.karaoke.mobile.user.AddSongToTrialResult
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.shared.logs.segment.ActionOwner
import app.queuelog.SourceLog
import app.karaoke.playback.QueueItem
import app.karaoke.playback.isOnline
import app.login.TrialAddCoroutine
import app.login.SessionCheckLambda
import java.time.OffsetDateTime
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Trial-check + add-to-queue logic.
 */
class AddSongToQueueFunction(private val viewModel: SongQueueViewModel) :
    Function4<KaraokeSongResponseV2, SongQueuePosition, Boolean, SourceLog?, AddSongToQueueResult> {

    override fun invoke(
        song: KaraokeSongResponseV2,
        position: SongQueuePosition,
        fromTrial: Boolean,
        sourceLog: SourceLog?
    ): AddSongToQueueResult {
        val v = viewModel
        // A song without an id cannot be checked against the trial list, so it fails before any
        // trial or queue work.
        val id = song.id ?: return QueueErrorResult

        val login = v.trialManager
        val result = try {
            when {
                login.userManager.hasPoints() -> AddSongToTrialResult.SUBSCRIBED
                else -> {
                    // Refreshes when there is no trial response or its end time has passed; a
                    // response with a null end time is kept as is, since the comparison yields
                    // null rather than true.
                    if (login.trialResponse == null || login.trialResponse?.endTime?.isBefore(OffsetDateTime.now()) == true) {
                        runBlocking(EmptyCoroutineContext, SessionCheckLambda(login, null) as suspend CoroutineScope.() -> Unit)
                    }
                    if (login.trialResponse == null) {
                        AddSongToTrialResult.ERROR
                    } else if (login.isTrialExpired()) {
                        AddSongToTrialResult.EXPIRED
                    } else if (login.trialResponse?.trialItemList?.contains(id) == true) {
                        AddSongToTrialResult.ALREADY_IN_TRIAL
                    } else if ((login.trialResponse?.trialItemList?.size ?: 0) >= (login.trialResponse?.maxItemCount ?: 0)) {
                        AddSongToTrialResult.ALREADY_FULL
                    } else {
                        runBlocking(Dispatchers.IO, TrialAddCoroutine(login, id, null))
                        AddSongToTrialResult.SUCCESS
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.tag("")
            Timber.Forest.a(ex)
            AddSongToTrialResult.ERROR
        }

        return when (result) {
            AddSongToTrialResult.SUCCESS,
            AddSongToTrialResult.ALREADY_IN_TRIAL,
            AddSongToTrialResult.SUBSCRIBED -> {
                // The queue is refused only at exactly 100 items with the current index at 0 and a
                // position other than SING_NOW. For example, 100 items, index 0 and SING_LAST give
                // QueueFullResult, while fromTrial skips this check.
                if (fromTrial || !(viewModel.songQueueManager.queueFlow.value.size == 100 && viewModel.songQueueManager.currentIndexFlow.value == 0 && position != SongQueuePosition.SING_NOW)) {
                    val queueState = viewModel.songQueueManager
                    val songVersion = viewModel.player
                    // Offline with a non-empty queue and a stopped player, SING_NEXT and SING_LAST
                    // are inserted right after the current item with the same flags as SING_NOW.
                    val shouldJumpOffline =
                        (queueState.isOnline().not() && (queueState.queue.isEmpty().not()) &&
                            songVersion.connectedFlow.value.playerStatus.value == PlayerStatus.STOPPED) &&
                            (position == SongQueuePosition.SING_LAST || position == SongQueuePosition.SING_NEXT)

                    // isFull is read inside the lock so it matches the queue state the insert
                    // sees.
                    synchronized(queueState) {
                        val isFull = 100 == queueState.queueFlow.value.size
                        val item = QueueItem(song)
                        if (shouldJumpOffline) {
                            queueState.insertItem(item, 1 + queueState.currentIndex, true, true, false, isFull, position, ActionOwner.HOST, sourceLog)
                        } else when (position) {
                            SongQueuePosition.SING_NOW ->
                                queueState.insertItem(item, 1 + queueState.currentIndex, true, true, false, isFull, position, ActionOwner.HOST, sourceLog)
                            SongQueuePosition.SING_NEXT ->
                                queueState.insertItem(item, queueState.currentIndex + 1, false, false, false, isFull, position, ActionOwner.HOST, sourceLog)
                            // With 10 queued items, SING_LAST inserts at index 10, while SING_NEXT
                            // with currentIndex 3 inserts at index 4.
                            SongQueuePosition.SING_LAST ->
                                queueState.insertItem(item, queueState.queue.size, false, false, false, isFull, position, ActionOwner.HOST, sourceLog)
                        }
                    }

                    QueueAddedResult(shouldJumpOffline)
                } else {
                    QueueFullResult
                }
            }
            AddSongToTrialResult.ERROR -> QueueErrorResult
            AddSongToTrialResult.EXPIRED -> QueueExpiredResult
            AddSongToTrialResult.ALREADY_FULL -> QueueAlreadyFullResult
        }
    }
}
