/*
 * Repeatedly receives scroll events from the owner's channel while the scope is active, settling
 * each with pixel paddings; the owner's job is cleared however the loop ends.
 */
package app.functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ScrollSettler(val owner: ScrollOwner) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            while (scope.isActive) {
                val event = owner.channel.receive()
                val startPad = with(owner.density) { startPadding.toPx() }
                val endPad = with(owner.density) { endPadding.toPx() }
                owner.settle(owner.state, event, startPad, endPad)
            }
        } finally {
            owner.job = null
        }
    }
}
