// Stand-in name: kotlinx.coroutines.scheduling.DefaultScheduler, the dispatcher behind
// Dispatchers.Default; it hands each block on to Dispatchers.Default.
package scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Not the same object as Dispatchers.Default, which kotlinx's DefaultScheduler is.
 */
object DefaultScheduler : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) =
        Dispatchers.Default.dispatch(context, block)
}
