/*
 * Single Function1 that runs one of twelve small effect, navigation and UI callbacks, picked by
 * the kind number set at construction. The untyped fields sourceState and extra are cast to
 * whatever the chosen branch needs, so each kind must be paired with matching objects or the cast
 * fails when invoked. Kinds 0, 1, 3 and 4 return disposer objects, kind 2 edits an options builder
 * in place, and the dismiss branch returns true.
 */
package app.ui.navigation

import analytics.SongSource
import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.shared.logs.segment.songQueue.SourceType
import components.ItemClickLambda
import effects.NavOptionLambda
import effects.WindowEffectDisposer
import explore.ExploreViewModel
import handlerdispatch.HandlerDispatcher
import hierarchy.Hierarchy
import material.DismissValue
import navhost.HostNavigator
import navhost.NoOpDisposer
import navigation.AnimationBuilder
import navigation.Destination
import navigation.Graph
import navigation.HostController
import navigation.OptionsBuilder
import navigation.PopUpBuilder
import runtime.MutableIntValue
import runtime.MutableValue
import runtime.ReadableValue
import sync.SuspendLock
import tasks.ResumeTask

class NavActionLambda(
    val kind: Int,
    val sourceState: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds the screen-on effect: kind 1 with the player status state as source and the activity
     * as extra.
     */
    constructor(activity: Activity?, playerStatusState: MutableValue) : this(1, playerStatusState, activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> EffectDisposer(0, sourceState as MutableValue?, extra as ExploreViewModel?)

            1 -> {
                // A null activity gives a null window, so both flag calls are skipped, but a
                // disposer for the null window is still returned.
                val window = (extra as Activity?)?.window
                // keep the screen on while the player is playing
                if (((sourceState as MutableValue).value as PlayerStatus?) == PlayerStatus.PLAYING) {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                WindowEffectDisposer(window, 0)
            }

            2 -> {
                val optionsBuilder = p1 as OptionsBuilder
                val animations = NavOptionLambda(6)
                val animationBuilder = AnimationBuilder()
                // Both animations start at -1, so any value NavOptionLambda(6) does not set stays
                // -1 when copied into the options.
                animationBuilder.enter = -1
                animationBuilder.exit = -1
                animations.invoke(animationBuilder)
                val enter = animationBuilder.enter
                val options = optionsBuilder.options
                options.enterAnim = enter
                options.exitAnim = animationBuilder.exit

                val target = sourceState as Destination?
                if (target is Graph) {
                    val iterator = Hierarchy.of(target).iterator()
                    val navController = extra as HostController
                    // pop up to the start destination unless the current destination's parent
                    // belongs to the target's hierarchy
                    while (true) {
                        // The hierarchy ran out without meeting the current destination's parent,
                        // so the pop-up target becomes the last element of the sequence generated
                        // from the controller's graph. Inclusive starts false and is then
                        // replaced, as is saveState, by whatever the PopUpBuilder holds after
                        // NavOptionLambda(7) runs.
                        if (!iterator.hasNext()) {
                            val graph = navController.state.graph()
                            val startId = (generateSequence<Any>(graph, NavOptionLambda(10)).last() as Destination).impl.id
                            val popUpTo = NavOptionLambda(7)
                            optionsBuilder.popUpToId = startId
                            optionsBuilder.inclusive = false
                            val popUpBuilder = PopUpBuilder()
                            popUpTo.invoke(popUpBuilder)
                            optionsBuilder.inclusive = popUpBuilder.inclusive
                            optionsBuilder.saveState = popUpBuilder.saveState
                            break
                        }
                        val node = iterator.next()
                        val current = navController.state.currentDestination()
                        // The current destination is read afresh on each step; a match ends the
                        // loop with no pop-up target set.
                        if (node == current?.parent) break
                    }
                }
                Unit
            }

            3 -> EffectDisposer(3, sourceState as ReadableValue?, extra as HostNavigator?)

            4 -> {
                val navController = sourceState as HostController
                val owner = extra as LifecycleOwner
                val controllerState = navController.state
                // The observer moves only when the owner changes, and it is removed from the
                // previous owner before being added to the new one, so it is not left registered
                // on both.
                if (owner != controllerState.lifecycleOwner) {
                    val previousOwner = controllerState.lifecycleOwner
                    val observer = controllerState.lifecycleObserver
                    if (previousOwner != null) {
                        previousOwner.lifecycle?.removeObserver(observer)
                    }
                    controllerState.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                NoOpDisposer()
            }

            5 -> {
                (sourceState as HandlerDispatcher).handler.removeCallbacks(extra as ResumeTask)
                Unit
            }

            6 -> {
                (sourceState as SuspendLock).unlock(null)
                Unit
            }

            7 -> {
                val index = p1 as Int
                // p1 is an index into the extra list; an index outside it throws before the click
                // lambda runs.
                val item = (extra as List<*>)[index]
                (sourceState as ItemClickLambda).invoke(item)
                Unit
            }

            8 -> {
                val index = p1 as Int
                (extra as MutableIntValue).setInt(index)
                (sourceState as Function2<Any?, Any?, Any?>).invoke(0, 0)
                Unit
            }

            9 -> {
                val item = p1 as KaraokeItem
                val pageId = (extra as KaraokeItem).id
                // A SongSource of type PAGE is built only when the page item has an id; otherwise
                // null is passed along with the item.
                val source = if (pageId != null) SongSource(SourceType.PAGE, pageId) else null
                (sourceState as Function2<Any?, Any?, Any?>).invoke(item, source)
                Unit
            }

            10 -> {
                val value = p1 as Boolean
                (sourceState as MutableValue).value = false
                (extra as MutableValue).value = value
                Unit
            }

            else -> {
                val dismissDirection = p1 as DismissValue
                // Only an end-to-start dismissal calls the callback with the extra string, but
                // every dismiss value returns true.
                if (dismissDirection == DismissValue.EndToStart) {
                    (sourceState as Function1<Any?, Any?>).invoke(extra as String?)
                }
                true
            }
        }
    }
}
