// Stand-in name: kotlinx.coroutines.flow's FlowKt under an invented name; collectWith(flow, action,
// continuation) is collect(flow, action), the action a compiled suspend lambda (value, continuation).
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

object CacheStore {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collectWith(flow: Flow<*>, action: Function2<*, *, *>, completion: Continuation<*>): Any? {
        val each = action as suspend (Any?) -> Any?
        val body: suspend () -> Unit = { flow.collect { each(it) } }
        return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
