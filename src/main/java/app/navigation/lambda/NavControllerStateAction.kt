/*
 * Implements many unrelated two-argument callbacks in one class, and the kind given to the
 * constructor picks which branch invoke runs on every call. Several branches are folding steps
 * over coroutine contexts: they join element names, count or find thread-bound elements, or merge
 * an element into a context. Kind 5 turns a navigation controller's back stack, saved back-stack
 * states and deep-link flag into a Bundle. Other branches attach or detach a video player surface
 * or render a composable. Each argument is cast to the type its branch expects, so a mismatched
 * argument throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.lambda

import navigation.BackStackEntryState
import navigation.NavController
import navigation.TokenKey
import coroutines.ThreadBoundElement
import savedstate.SavedStateWriter
import threading.PauseAction
import runtime.ComposeUpdater
import runtime.Composer
import app.karaoke.playback.QueueItem
import app.player.VideoPlayer
import app.ui.compose.ComposeHelpers
import app.ui.compose.SongListComposable

import android.os.Bundle
import android.os.Parcelable
import android.view.SurfaceView

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Two-argument callbacks, chosen by [kind]. */
class NavControllerStateAction(kind: Int) : Function2<Any?, Any?, Any?> {
  val kind = kind

  // The first argument is not used.
  constructor(ignored: Int, kind: Int) : this(kind)

  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    // Kinds 0 to 13 have their own branch, and every other value, including negatives, falls to
    // the else branch.
    return when (kind) {
      0 -> (p1 as VideoPlayer).setVideoSurfaceView(p2 as SurfaceView)
      1 -> (p1 as VideoPlayer).clearVideoSurfaceView(p2 as SurfaceView)
      2 -> p1 as Boolean
      3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      4 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      5 ->
      {
        // Only the second argument is read here. The result is a Bundle, or null when no section
        // below had anything to write, because each section creates the Bundle only if it is still
        // null.
        val controller = p2 as NavController
        val impl = controller.impl
        val navigatorNames = ArrayList<String>()
        val navigatorState: Bundle = ComposeHelpers.bundleOf()
        for ((_, navigator) in impl.navigatorProvider.navigators.toMap()) {
          navigator as TokenKey
        }
        var navControllerState: Bundle?
        if (navigatorNames.isNotEmpty()) {
          navControllerState = ComposeHelpers.bundleOf()
          SavedStateWriter.putStringList(
            navigatorState,
            "android-support-nav:controller:navigatorState:names",
            navigatorNames,
          )
          SavedStateWriter.putSavedState(
            navControllerState,
            "android-support-nav:controller:navigatorState",
            navigatorState,
          )
        } else {
          navControllerState = null
        }
        val backQueue = impl.backQueue
        if (backQueue.isNotEmpty()) {
          if (navControllerState == null) {
            navControllerState = ComposeHelpers.bundleOf()
          }
          val backStack = ArrayList<Parcelable>()
          for (entry in backQueue) {
            backStack.add(BackStackEntryState(entry).toSavedState())
          }
          navControllerState.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
        }
        val backStackMap = impl.backStackMap
        if (backStackMap.isNotEmpty()) {
          if (navControllerState == null) {
            navControllerState = ComposeHelpers.bundleOf()
          }
          // The two collections are parallel: the destination id at position i belongs with the id
          // at position i, so a map of 3 to a and 7 to b yields [3, 7] and [a, b].
          val backStackDestIds = IntArray(backStackMap.size)
          val backStackIds = ArrayList<String>()
          var index = 0
          for ((destId, id) in backStackMap) {
            backStackDestIds[index++] = destId
            backStackIds.add(id ?: "")
          }
          navControllerState.putIntArray("android-support-nav:controller:backStackDestIds", backStackDestIds)
          SavedStateWriter.putStringList(
            navControllerState,
            "android-support-nav:controller:backStackIds",
            backStackIds,
          )
        }
        val backStackStates = impl.backStackStates
        if (backStackStates.isNotEmpty()) {
          if (navControllerState == null) {
            navControllerState = ComposeHelpers.bundleOf()
          }
          val backStackStateIds = ArrayList<String>()
          // Each id gets its own list under a key ending in that id, so id x is stored under
          // backStackStates:x. The id list written after the loop lets a reader find those keys.
          for ((id, states) in backStackStates) {
            backStackStateIds.add(id)
            val savedStates = ArrayList<Parcelable>()
            for (state in states) {
              savedStates.add(state.toSavedState())
            }
            navControllerState.putParcelableArrayList(
              "android-support-nav:controller:backStackStates:$id",
              savedStates,
            )
          }
          SavedStateWriter.putStringList(
            navControllerState,
            "android-support-nav:controller:backStackStates",
            backStackStateIds,
          )
        }
        // The flag is written only when it is true, so the Bundle never holds a false value for
        // this key.
        if (controller.deepLinkHandled) {
          if (navControllerState == null) {
            navControllerState = ComposeHelpers.bundleOf()
          }
          navControllerState.putBoolean(
            "android-support-nav:controller:deepLinkHandled",
            controller.deepLinkHandled,
          )
        }
        navControllerState
      }
      6 -> (p1 as Int) + 1
      // Counts thread-bound elements in a fold. An accumulator of 0 becomes the first such element
      // itself, and a non-Int accumulator counts as 1, so one element yields the element and a
      // second one yields 2. Other elements leave the accumulator unchanged.
      7 -> if (p2 is ThreadBoundElement) (p1 as? Int ?: 1).let { if (it == 0) p2 else it + 1} else p1
      // Keeps the first thread-bound element found, and later ones are ignored once the
      // accumulator is non-null.
      8 -> (p1 as ThreadBoundElement?) ?: (p2 as? ThreadBoundElement)
      9 -> p1 as PauseAction
      // Joins names with commas: "" and a give a, then a and b give "a, b".
      10 -> if ((p1 as String).isEmpty()) p2.toString() else "$p1, $p2"
      11 ->
      {
        val left: CoroutineContext = p1 as CoroutineContext
        val element: CoroutineContext.Element = p2 as CoroutineContext.Element
        val minusKey: CoroutineContext = left.minusKey(element.key)
        // If the element's key was the only one in the left context, the element alone replaces
        // it.
        if (minusKey == EmptyCoroutineContext) {
          element
        } else {
          // The interceptor is kept outermost. For example, left = [Job, Interceptor] plus element
          // E gives Combined(Combined(Job, E), Interceptor).
          val interceptor: ContinuationInterceptor =
            minusKey[ContinuationInterceptor]
              ?: return CombinedContext(minusKey, element)
          val left = minusKey.minusKey(ContinuationInterceptor)
          if (left == EmptyCoroutineContext) {
            CombinedContext(element, interceptor)
          } else {
            CombinedContext(CombinedContext(left, element), interceptor)
          }
        }
      }
      12 ->
      {
        ComposeHelpers.Content(ComposeUpdater.updateChangedFlags(1), p1 as Composer)
        Unit
      }
      // The first argument is ignored, and the item's id is the result.
      13 -> (p2 as QueueItem).id
      else ->
      {
        SongListComposable.Content(ComposeUpdater.updateChangedFlags(1), p1 as Composer)
        Unit
      }
    }
  }
}
