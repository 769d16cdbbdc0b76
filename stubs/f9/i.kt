// Stand-in name: kotlin.coroutines.jvm.internal.SuspendLambda as the Kotlin-written lambdas extend it:
// j is create (completion first), m is invokeSuspend (given the resumed value; a failure is thrown).
package f9

import kotlin.coroutines.Continuation

abstract class i(arity: Int, completion: Continuation<Any?>?) : suspending.SuspendLambda(arity, completion) {
    abstract fun j(container: Continuation<*>, throwCode: Any?): Continuation<*>

    abstract fun m(smsManager: Any?): Any?

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = j(completion!!, value)

    override fun invokeSuspend(result: Result<Any?>): Any? = m(result.getOrThrow())
}
