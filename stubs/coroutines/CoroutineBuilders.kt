// Stand-in name: kotlinx.coroutines' builders as the decompiled Kotlin calls them (launch$default,
// withContext); each hands on to kotlinx.coroutines.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object CoroutineBuilders {
    /** launch$default: bit 1 of the mask stands for the default, empty context. */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        async.CoroutineBuilders.launch(scope, context, block, mask)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
