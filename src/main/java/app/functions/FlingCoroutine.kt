/*
 * Runs one suspending call with a velocity pair as a two-state coroutine: invoking builds a fresh
 * copy bound to the completion, state 0 makes the call, and state 1 finishes after a suspension.
 */
package app.functions

import kotlin.Unit
import kotlin.jvm.functions.Function2

class FlingCoroutine(
  @JvmField val parent: e1_2,
  @JvmField val velocityX: Float,
  @JvmField val velocityY: Float,
  completion: d9.c_2?
) : f9.i(2, completion), Function2<Any?, Any?, Any?> {
  @JvmField var state = 0

  /**
   * Never reuses this instance; j copies it with the new completion and m runs the copy from state
   * 0.
   */
  override fun h(p: Any?, p2: Any?): Any? {
    val scope = p as Fa.A_2
    return (j(p2 as d9.c_2?, scope) as FlingCoroutine).m(Unit)
  }

  override fun j(completion: d9.c_2?, value: Any?): d9.c_2 {
    return FlingCoroutine(parent, velocityX, velocityY, completion)
  }

  override fun m(result: Any?): Any? {
    val coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED
    when (this.state) {
      0 -> {
        L1.v0_2.V(result)
        val target = parent.P
        // both floats packed into one 64-bit value, x in the high half
        val packed = (java.lang.Float.floatToRawIntBits(velocityX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(velocityY).toLong() and 0xFFFFFFFFL)
        // The mask keeps a negative velocityY's sign-extended bits out of the x half. The state is
        // set before the call so that a suspended run resumes in branch 1 instead of repeating the
        // call.
        this.state = 1
        if (androidx.compose.foundation.gestures.a_2.a(target, packed, this) === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      1 -> L1.v0_2.V(result)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
