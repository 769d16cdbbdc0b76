/*
 * Collects owner.repeatFlow through CacheStore.collectWith and hands each value to a LyricsLoader
 * for owner. The coroutine completes with Unit when that call returns; branch 1 is the resume
 * point and only rethrows a failure.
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

internal class TrackCollectLambda(
    private val owner: PlayerViewModel,
    cont: Continuation<Any?>?
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val flow = owner.repeatFlow
                val loader = LyricsLoader(owner, null)
                // Recorded before the call so that a resume continues in branch 1 rather than
                // building a second LyricsLoader.
                label = 1
                if (CacheStore.collectWith(flow, loader, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The value argument is unused; each invocation gets a fresh instance tied to the same owner.
     */
    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> =
        TrackCollectLambda(owner, cont as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as TrackCollectLambda).invokeSuspend(Result.success(Unit))
}
