/*
 * Suspendable step over a shared Boolean holder. h builds a fresh copy through j and runs m, which
 * clears the flag after a 1000L pause, but only if the flag was set.
 */
package app.ui.content

/**
 * If [flag] is set, waits one second and then clears it.
 */
class ResetFlagCoroutine(
    @JvmField val flag: W.Z_2<Boolean>,
    completion: d9.c_2?,
) : f9.i(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 once the pause has begun; any other value makes m throw.
     */
    @JvmField
    var state: Int = 0

    override fun h(o: Any?, o1: Any?): Any? {
        val scope = o as Fa.A_2
        return (j(o1 as d9.c_2?, scope) as ResetFlagCoroutine).m(Unit)
    }

    override fun j(completion: d9.c_2?, o: Any?): d9.c_2 {
        return ResetFlagCoroutine(flag, completion)
    }

    override fun m(o: Any?): Any? {
        val suspended = e9.a_2.COROUTINE_SUSPENDED
        val state = this.state
        val flag = this.flag
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            L1.v0_2.V(o)
            flag.value = false
        } else {
            L1.v0_2.V(o)
            if (flag.value) {
                this.state = 1
                // If this call suspends, m returns the marker and runs again later with state 1.
                // There it clears the flag whatever its value is by then.
                if (Fa.D_2.h(1000L, this) === suspended) {
                    return suspended
                }
                flag.value = false
            }
        }
        return Unit
    }
}
