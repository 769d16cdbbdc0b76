/*
 * Collects owner.playerManagerFlow after passing it through CacheStore.wrapFlow with
 * StateCollectorLambda variant 0, and sends the results to a CacheCleanup built with 0; the
 * coroutine finishes with Unit once collect returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.karaoke.lambdas

import app.flow.CacheStore
import app.util.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class ObserveStartLambda(
    private val owner: PlayerProgressManager,
    cont: Continuation<Any?>?
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // With variant 0, the wrapped block treats its first argument as an ActionScope
                // and its second as a BasePlayerController, and collects that controller's
                // playerStatusFlow into the scope.
                val flow = CacheStore.wrapFlow(owner.playerManagerFlow, StateCollectorLambda(0, null))
                val cleanup = CacheCleanup(owner, 0)
                // Set before collecting so that resumption goes to branch 1, which only rethrows a
                // failure and then completes.
                label = 1
                if (flow.collect(cleanup, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> =
        ObserveStartLambda(owner, cont as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ObserveStartLambda).invokeSuspend(Result.success(Unit))
}
