/*
 * Implements a set of one-argument callbacks in one class, and the kind given to the constructor
 * chooses the branch that invoke runs. Most branches either set a flag on the object passed in,
 * such as inclusive, launchSingleTop or restoreState, or call applyType on an argument builder,
 * and then return Unit. A few branches build a SurfaceView, return an iterator, pass the value
 * through or test it for null. An argument of the wrong type throws ClassCastException from the
 * cast.
 */
package app.navigation.lambda

import navigation.ApiRepository
import navigation.CastingPlayerController
import navigation.NavOptions

import android.content.Context
import android.view.SurfaceView
import android.view.View

/** Single-argument callbacks, chosen by [kind]. */
class NavGraphBuilderAction(val kind: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
    // Kinds 0 to 28 have their own branch. Any other value, including negatives, runs the else
    // branch and so calls applyType.
    return when (kind) {
      // Returns a new view built from the given Context instead of Unit.
      0 -> SurfaceView(p1 as Context)
      1 ->
      {
        // Only the cast runs, so this branch has no effect beyond rejecting an argument that is
        // not a View.
        p1 as View
        Unit
      }
      2 ->
      {
        (p1 as CastingPlayerController).inclusive = true
        Unit
      }
      3 ->
      {
        (p1 as NavOptions).launchSingleTop = true
        Unit
      }
      4 ->
      {
        (p1 as NavOptions).launchSingleTop = true
        Unit
      }
      5 ->
      {
        (p1 as NavOptions).launchSingleTop = true
        Unit
      }
      6 ->
      {
        (p1 as NavOptions).restoreState = true
        Unit
      }
      7 ->
      {
        // Kinds 7, 9, 10, 12, 13, 15, 21, 22, 26 and 27 also mark the argument nullable after
        // applyType. Kinds 8, 11, 14, 20, 23, 24, 25 and 28 and the else branch call only
        // applyType.
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      8 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      9 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      10 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      11 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      12 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      13 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      14 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      15 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      // Returns a new iterator over the sequence.
      16 -> (p1 as Sequence<*>).iterator()
      17 -> p1
      // Returns a Boolean, which is true only for a null argument.
      18 -> p1 == null
      19 ->
      {
        (p1 as CastingPlayerController).inclusive = true
        Unit
      }
      20 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      21 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      22 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      23 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      24 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      25 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      26 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      27 ->
      {
        val argument = p1 as ApiRepository
        argument.applyType()
        argument.builder.nullable = true
        Unit
      }
      28 ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
      else ->
      {
        (p1 as ApiRepository).applyType()
        Unit
      }
    }
  }
}
