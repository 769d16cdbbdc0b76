/*
 * Turns the result of adding a song into what the user sees. A success shows a toast and may
 * navigate. A refusal from the queue or the trial opens a ComposeHost confirmation dialog. An
 * error is only logged. ToastState holds the toast on screen across calls, which is how
 * showAddedToast replaces its own earlier toast.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.ui.res.stringResource
import app.queuelog.SourceLog
import app.ui.compose2.AddSongToQueueFunction
import app.ui.compose2.AddSongToastAction
import app.ui.compose2.QueueAddedResult
import app.ui.compose2.QueueAlreadyFullResult
import app.ui.compose2.QueueErrorResult
import app.ui.compose2.QueueExpiredResult
import app.ui.compose2.QueueFullResult
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeSongResponseV2
import dialogs.ConfirmationDialog
import app.ui.UiUtils
import timber.log.Timber
import toast.ToastState
import widget.ToastFactory

/** The song actions' shared steps. */
object ScaffoldHelper {

    /**
     * Adds [song] where [position] asks through [addSong]. Once added, the toast shows, a song sung
     * now opens the player and closes the song pages under this one ([closeSongPages]), and the
     * page closes when [closeAfterAdd] is set and it is not [locked]. A full queue asks to confirm
     * first (confirming adds the song anyway, dropping the first one, and shows the toast); a trial
     * that has ended or whose songs are used up refuses, offering the subscription (ConfirmationDialog
     * has one action, so [openLogin], null once logged in, is not offered beside it).
     */
    @JvmStatic
    fun handleAddToQueue(
        position: SongQueuePosition,
        context: Context,
        closeAfterAdd: Boolean,
        locked: Boolean,
        onClose: () -> Unit,
        closeSongPages: () -> Unit,
        openPlayer: () -> Unit,
        addSong: AddSongToQueueFunction,
        song: KaraokeSongResponseV2?,
        openSubscription: () -> Unit,
        openLogin: (() -> Unit)?,
        sourceLog: SourceLog?,
    ) {
        // A null song returns before addSong, so nothing is queued or shown.
        song ?: return
        // Since the results form a sealed interface, this when covers every case. The
        // data-carrying result is matched by type and the object results by identity.
        when (addSong(song, position, false, sourceLog)) {
            is QueueAddedResult -> {
                showAddedToast(context)
                // Only SING_NOW leaves the page for the player. SING_NEXT and SING_LAST keep the
                // song pages open.
                if (position == SongQueuePosition.SING_NOW) {
                    openPlayer()
                    closeSongPages()
                }
                // For example, closeAfterAdd true and locked false closes the page; with locked
                // true it stays open.
                if (closeAfterAdd && !locked) onClose()
            }
            // The confirm action is AddSongToastAction, which carries the same song, position and
            // source, so confirming adds the song again.
            QueueFullResult -> confirm(
                "queue_full", R.string.queue_full_title, R.string.queue_full_message, R.string.queue_full_confirm,
                AddSongToastAction(addSong, song, position, sourceLog, context),
            )
            // The two trial refusals share one dialog, with the same id and texts.
            QueueExpiredResult, QueueAlreadyFullResult -> confirm(
                "trial_over", R.string.trial_expired_title, R.string.trial_expired_message, R.string.trial_expired_subscribe,
                openSubscription,
            )
            // The user gets no feedback here; the error only reaches the log with the song's id.
            QueueErrorResult -> Timber.e("song ${song.id} not queued")
        }
    }

    /** Shows ConfirmationDialog with these texts; Close dismisses it. */
    private fun confirm(id: String, title: Int, message: Int, confirmText: Int, onConfirm: () -> Unit) = ComposeHost.show {
        // Both dialogs use the trial_expired_close string for Close, including the queue-full one.
        ConfirmationDialog(id, stringResource(title), stringResource(message), stringResource(confirmText), stringResource(R.string.trial_expired_close), onConfirm)
    }

    /** The toast AddSongToastAction shows, replacing one still showing the same message. */
    private fun showAddedToast(context: Context) {
        // Cancels the previous toast only if it showed this same message. A toast with another
        // message is not cancelled, though it stops being tracked once currentToast is replaced.
        if (ToastState.lastToastRes == R.string.toast_song_added) ToastState.currentToast?.cancel()
        ToastState.currentToast = ToastFactory.create(R.string.toast_song_added, context, UiUtils.loadDrawable(context, R.drawable.ic_check_circle_outline), true)
        // Recording the resource lets the next call recognise its own toast.
        ToastState.lastToastRes = R.string.toast_song_added
        ToastState.currentToast?.show()
    }
}
