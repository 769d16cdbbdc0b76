/*
 * Emits one song row for the given id, with a click action that queues the song using the twelve
 * captured values. The action is a SongQueueInvoker stored with g0 and read back with I(). It is
 * rebuilt only when an input reports a change or when nothing usable is stored yet.
 */
package app.ui.compose2

import android.content.Context
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeSongResponseV2
import app.queuelog.SourceLog
import app.ui.navigation.QueueRepository
import messages.ComposeStub

class SongQueueDialogContent(
    val position: SongQueuePosition,
    val context: Context,
    val isLocal: Boolean,
    val hasQueue: Boolean,
    val onStart: FunctionReference,
    val queueRepository: QueueRepository,
    val onStop: FunctionReference,
    val queue: QueueState,
    val song: KaraokeSongResponseV2,
    val onSuccess: FunctionReference,
    val onError: FunctionReference,
    val callbacks: SourceLog
) : m9.l {

    override fun b(id: Any?, block: Any?, params: Any?): Any? {
        val songId = id as String
        val composer = block as W.o_2
        var key = (params as Number).toInt()
        // When the bits in mask 6 are clear, they are filled from f(songId): 4 when it returns
        // true, 2 otherwise.
        if ((key and 6) == 0) {
            key = key or if (composer.f(songId)) 4 else 2
        }
        // When key & 0x13 equals 18 and x() is true, only Q() runs and no row is emitted. For
        // example, key 18 qualifies but 20 does not.
        if ((key and 0x13) == 18 && composer.x()) {
            composer.Q()
        } else {
            composer.V(1653611047)
            // Kotlin's Boolean or does not short-circuit, so all twelve checks run even after one
            // of them reports a change.
            val changed = composer.f(position) or composer.h(context) or composer.g(isLocal) or composer.g(hasQueue) or
                composer.f(onStart) or composer.f(queueRepository) or composer.f(onStop) or composer.f(queue) or
                composer.h(song) or composer.f(onSuccess) or composer.f(onError) or composer.h(callbacks)
            // Reuse the remembered click action unless one of its inputs changed
            var content = composer.I()
            if (changed || content === W.k_2.a) {
                content = SongQueueInvoker(position, context, isLocal, hasQueue, onStart, queueRepository, onStop, queue, song, onSuccess, onError, callbacks)
                composer.g0(content)
            }
            val function = content as () -> Unit
            composer.p(false)
            // Only key & 14 is passed on, which keeps bits 2, 4 and 8 of the computed value.
            ComposeStub.SongItem(songId, null, null, function, composer, key and 14)
        }
        return Unit
    }
}
