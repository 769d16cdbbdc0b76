/*
 * Starts collecting the dispatcher of owner.regularPlayerManager.kmlFlow into a
 * PlayerEventCollector built with 1, and treats that collection as never returning. Branch 0
 * reports suspension right after starting it. A later resume in branch 1 either rethrows the
 * failure it carries or throws KotlinNothingValueException, so no path completes with a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.karaoke.lambdas

import app.util.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class PlayerInitLambda(
    private val owner: PlayerViewModel,
    cont: Continuation<Any?>?
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val kml = owner.regularPlayerManager.kmlFlow
                label = 1
                // The collection never completes normally
                kml.dispatcher.collect(PlayerEventCollector(owner, 1), this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                // A successful resume here would mean the collection returned, which its Nothing
                // result does not allow, so it throws.
                throw KotlinNothingValueException()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> =
        PlayerInitLambda(owner, cont as Continuation<Any?>)

    /**
     * invoke reports suspension no matter what invokeSuspend returned, in line with a collection
     * that never finishes normally.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as PlayerInitLambda).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }
}
