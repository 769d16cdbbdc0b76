/*
 * Wraps one suspending call, CacheStore.collectWith over owner.castingManager.state with a
 * CastingIdleHandler. Branch 0 starts that call and branch 1 is where it resumes, so the coroutine
 * returns Unit only after the call has returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.karaoke.lambdas

import app.flow.CacheStore
import results.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Feeds the casting manager's state flow to CastingIdleHandler until the flow ends or the
 * coroutine is cancelled.
 */
internal class DeviceCollectLambda(
    private val owner: PlayerViewModel,
    cont: Continuation<Any?>?
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val flow = owner.castingManager.state
                val handler = CastingIdleHandler(owner, null)
                // label is set before the call, so a resume after suspension lands in branch 1
                // instead of starting a second collection.
                label = 1
                if (CacheStore.collectWith(flow, handler, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The value argument is ignored; each invocation gets a new instance that shares only owner.
     */
    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> =
        DeviceCollectLambda(owner, cont as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as DeviceCollectLambda).invokeSuspend(Result.success(Unit))
}
