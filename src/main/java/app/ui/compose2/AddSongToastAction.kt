/*
 * Queues the song at the given position, then shows a "song added" toast with a check icon. The
 * current toast and its message resource live in static fields on ComposeStub, so each invocation
 * can find and replace the toast left by an earlier one.
 */
package app.ui.compose2

import android.content.Context
import app.queuelog.SourceLog
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeSongResponseV2
import toast.ToastState as ComposeStub
import app.ui.UiUtils
import widget.ToastFactory

class AddSongToastAction(
    val queue: AddSongToQueueFunction,
    val song: KaraokeSongResponseV2,
    val position: SongQueuePosition,
    val callbacks: SourceLog?,
    val context: Context
) : () -> Unit {

    override fun invoke() {
        queue(song, position, true, callbacks)
        val res = R.string.toast_song_added
        val icon = R.drawable.ic_check_circle_outline

        // Cancel a toast that still shows the same message before showing the new one
        val currentRes = ComposeStub.lastToastRes
        if (currentRes != null && currentRes == res) {
            ComposeStub.currentToast?.cancel()
        }
        // The new toast and its resource are stored before show, so the next invocation can see
        // and cancel this one.
        ComposeStub.currentToast = ToastFactory.create(res, context, UiUtils.loadDrawable(context, icon), true)
        ComposeStub.lastToastRes = res
        ComposeStub.currentToast?.show()
    }
}
