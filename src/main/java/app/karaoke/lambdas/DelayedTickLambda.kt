/*
 * Drives a repeating tick as a resumable state machine. invoke builds a fresh instance through
 * create, which stores the first argument as the collector, then runs invokeSuspend. The first run
 * waits zero milliseconds, then loops: emit Unit to the ActionScope, wait delayMs, and repeat
 * until the coroutine context is no longer active. label records the suspension point to resume
 * at, and collector keeps the target across resumptions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.karaoke.lambdas

import app.coroutines.CoroutineUtils
import app.flow.ActionScope
import app.util.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Emits Unit every delayMs while the coroutine is active, after an initial zero delay.
internal class DelayedTickLambda(
    private val delayMs: Long,
    cont: Continuation<Any?>?
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 is a fresh start, 1 follows the initial zero delay, 2 follows an emit and 3
     * follows a delayMs wait; any other value throws.
     */
    private var label = 0
    private var collector: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val current: ActionScope
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                current = collector as ActionScope
                label = 1
                if (CoroutineUtils.delay(0L, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                current = collector as ActionScope
                ResultUtils.throwOnFailure(result)
            }
            // Resumed after an emit, so this tick's delayMs wait still has to run before the loop
            // checks isActive again.
            2 -> {
                current = collector as ActionScope
                ResultUtils.throwOnFailure(result)
                label = 3
                if (CoroutineUtils.delay(delayMs, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            3 -> {
                current = collector as ActionScope
                ResultUtils.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Cancellation is checked at the top of each pass; with delayMs of 1000, emissions start
        // at about 0, 1000 and 2000 ms, and the loop ends at the first check after the context
        // goes inactive.
        while (true) {
            if (!CoroutineUtils.isActive(context)) {
                return Unit
            }
            label = 2
            if (current.emit(Unit, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            label = 3
            if (CoroutineUtils.delay(delayMs, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * value becomes the collector, so invoke's first argument is the ActionScope that receives
     * every tick.
     */
    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> {
        return DelayedTickLambda(delayMs, cont as Continuation<Any?>)
            .also { it.collector = value }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as DelayedTickLambda).invokeSuspend(Result.success(Unit))
}
