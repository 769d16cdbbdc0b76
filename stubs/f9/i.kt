// Stand-in name: kotlin.coroutines.jvm.internal.SuspendLambda as the decompiled lambdas write it:
// j(completion, value) is create, m(result) is invokeSuspend (a failure rethrown before it runs).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package f9

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class i(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun j(container: d9.c_2<*>, throwCode: Any?): d9.c_2<*>

    abstract fun m(smsManager: Any?): Any?

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (j(completion, value) as Continuation<Unit>)

    override fun invokeSuspend(result: Result<Any?>): Any? = m(result.getOrThrow())
}
