/*
 * Forwards player events to a callback until a flag is set; if the callback throws, the flag is
 * set and the waiting continuation fails with that error.
 */
package app.player

import androidx.media3.common.Player
import app.account.settings.DispatchFunction2
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

class ContinuationListener(
    private val onEvents: DispatchFunction2,
    private val continuation: CancellableContinuation<Unit>
) : Player.Listener {

    val cancelled = AtomicBoolean(false)

    override fun onEvents(player: Player, events: Player.Events) {
        try {
            if (!cancelled.get()) {
                onEvents.invoke(player, events)
            }
        } catch (e: Throwable) {
            // The flag is set before resuming so that later events skip the callback and the
            // continuation is never resumed a second time.
            cancelled.set(true)
            val result = Result.failure<Unit>(e)
            continuation.resumeWith(result)
        }
    }
}
