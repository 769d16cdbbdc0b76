package app.navigation.lambda

import runtime.BooleanState

import android.content.Context
import android.view.View

/**
 * Passes the argument to [function] and stores the value in [state]; [kind] picks the
 * argument type and the order of the two steps.
 */
class StateSettingFunction(
  val function: Function1<Any?, Any?>,
  val state: BooleanState,
  val kind: Int,
) : Function1<Any, Any?> {

  /**
   * The argument is cast to the type chosen by kind, and a mismatch throws ClassCastException.
   */
  override fun invoke(p1: Any): Any {
    return when (kind) {
      // The View returned by function is stored in state and also returned.
      0 -> (function(p1 as Context) as View).apply { state.value = this }
      1 ->
      {
        // The state is set before function runs, so function already sees the new value.
        val value = p1 as Boolean
        state.value = value
        function(value)
        Unit
      }
      2 ->
      {
        val value = p1 as String
        state.value = value
        function(value)
        Unit
      }
      else ->
      {
        val value = p1 as String
        state.value = value
        function(value)
        Unit
      }
    }
  }
}
