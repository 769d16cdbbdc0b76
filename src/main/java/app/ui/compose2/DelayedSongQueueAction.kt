/*
 * Holds every input that ScaffoldHelper.queueSong needs, so the queueing can run later as one
 * suspending call. When invoked, it passes all twelve fields to queueSong unchanged, in the order
 * they are declared.
 */
package app.ui.compose2

import android.content.Context
import app.queuelog.SourceLog
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeSongResponseV2
import app.ui.navigation.QueueRepository
import app.ui.compose.ScaffoldHelper

class DelayedSongQueueAction(
    val position: SongQueuePosition,
    val context: Context,
    val isFirstSong: Boolean,
    val isLocal: Boolean,
    val onStart: FunctionReference,
    val queueRepository: QueueRepository,
    val onStop: FunctionReference,
    val queue: QueueState,
    val song: KaraokeSongResponseV2,
    val onSuccess: FunctionReference,
    val onError: FunctionReference,
    val callbacks: SourceLog
) {

    /**
     * Because this is a suspend operator, it can only be called from a coroutine or another
     * suspend function. The queueSong call does not start until Fa.D_2.h(300L) has returned.
     */
    suspend operator fun invoke() {
        // Short pause before the song is queued
        Fa.D_2.h(300L)
        ScaffoldHelper.queueSong(
            position,
            context,
            isFirstSong,
            isLocal,
            onStart,
            queueRepository,
            onStop,
            queue,
            song,
            onSuccess,
            onError,
            callbacks
        )
    }
}
