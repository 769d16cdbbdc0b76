// Stand-in name: kotlin.coroutines.jvm.internal.SuspendLambda as the decompiled lambdas write it:
// j(completion, value) is create, m(result) is invokeSuspend (a failure rethrown before it runs). On
// suspending.SuspendLambda, so that the Java lambdas may implement the raw Function2.
package f9

import kotlin.coroutines.Continuation

abstract class i(arity: Int, completion: Continuation<Any?>?) : suspending.SuspendLambda(arity, completion) {
    abstract fun j(container: d9.c_2<*>, throwCode: Any?): d9.c_2<*>

    abstract fun m(smsManager: Any?): Any?

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> = j(completion, value)

    override fun invokeSuspend(result: Result<Any?>): Any? = m(result.getOrThrow())
}
