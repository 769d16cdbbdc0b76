/*
 * Provides one three-argument suspending block whose action depends on variant. Variants 0 to 10
 * treat the first argument as an ActionScope and the second as a BasePlayerController, and collect
 * one of the controller's flows into that scope through CacheStore.collectIn. Variant 11 calls
 * saveSongInfo on a stored Controller with the stored TaggedHolder's primary value. invoke always
 * builds a new instance, fills payload and extra, and runs invokeSuspend, where label 0 starts the
 * single call and label 1 finishes after resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.karaoke.lambdas

import app.flow.ActionScope
import app.flow.CacheStore
import app.functions.Controller
import app.karaoke.playback.BasePlayerController
import app.media.TaggedHolder
import app.util.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

internal class StateCollectorLambda(
    private val variant: Int,
    cont: Continuation<Any?>?
) : SuspendLambda(3, cont), Function3<Any?, Any?, Any?, Any?> {

    private var label = 0
    /**
     * payload and extra hold the first two invoke arguments for variants 0 to 10, or the holder
     * and controller for variant 11; only branch 0 reads them.
     */
    private var payload: Any? = null
    private var extra: Any? = null

    /**
     * Fixes variant at 11, so instances built this way always take the saveSongInfo path in
     * invokeSuspend.
     */
    constructor(holder: TaggedHolder, controller: Controller, cont: Continuation<Any?>?) : this(11, cont) {
        payload = holder
        extra = controller
    }

    // variant 0 – emits playerStatusFlow
    // variant 1 – emits currentSongFlow
    // variant 2 – emits companionUrl
    // variant 3 – emits leadVocalFlow
    // variant 4 – emits leadVocalStateFlow
    // variant 5 – emits backgroundTypeFlow
    // variant 6 – emits playerStatusFlow  ← duplicate
    // variant 7 – emits playbackLockedFlow
    // variant 8 – emits currentSongFlow   ← duplicate
    // variant 9 – emits positionFlow
    // variant 10 – emits readyFlow
    // variant 11 – passes the holder's primary value to the controller

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // Set before the chosen call so that a resume goes to branch 1 and does not start
                // the collection again.
                label = 1
                // For example, variant 9 collects getPositionFlow into the scope. Any value
                // outside 0 to 10 falls to else, which casts payload to TaggedHolder and extra to
                // Controller.
                val outcome = when (variant) {
                    0  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).playerStatusFlow, this)
                    1  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).currentSongFlow, this)
                    2  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).companionUrl, this)
                    3  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).leadVocalFlow, this)
                    4  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).getLeadVocalStateFlow(), this)
                    5  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).backgroundTypeFlow(), this)
                    6  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).playerStatusFlow, this)
                    7  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).playbackLockedFlow, this)
                    8  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).currentSongFlow, this)
                    9  -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).getPositionFlow(), this)
                    10 -> CacheStore.collectIn(payload as ActionScope, (extra as BasePlayerController).readyFlow, this)
                    else -> (extra as Controller).saveSongInfo((payload as TaggedHolder).primary, this)
                }
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * For variant 11, p1 and p2 are ignored and the stored holder and controller are reused; in
     * every case p3 is the continuation.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            11 -> StateCollectorLambda(payload as TaggedHolder, extra as Controller, p3 as Continuation<Any?>?)
                .invokeSuspend(Result.success(Unit))
            else -> StateCollectorLambda(variant, p3 as Continuation<Any?>?).also {
                // Assigned before invokeSuspend runs, because branch 0 casts both fields straight
                // away.
                it.payload = p1; it.extra = p2
            }.invokeSuspend(Result.success(Unit))
        }
    }
}
