/*
 * Suspend block that sets the view model's bottom bar visibility flag from the route of the back
 * stack entry held in a shared state value. Calling invoke builds a fresh copy bound to the given
 * continuation through create, then runs its body once, which returns Unit without suspending.
 */
package app.ui.navigation

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import coroutines.SuspendBlock
import home.MainViewModel
import kotlin.coroutines.Continuation
import navigation.BackStackEntry
import results.ResultChecks
import runtime.MutableValue

class BottomBarVisibilityCoroutine(
    val backStackEntryState: MutableValue,
    val viewModel: MainViewModel,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<*>, p1) as BottomBarVisibilityCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return BottomBarVisibilityCoroutine(backStackEntryState, viewModel, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)

        val destination = (backStackEntryState.value as BackStackEntry?)?.destination
        // A null entry, destination or route leaves route null, which differs from the dev
        // settings route, so the bar is shown.
        val route = if (destination != null) destination.impl.route as String? else null

        // hidden only on the developer settings screen
        val visible: Boolean = route != NavigationRoutes.DEV_SETTINGS.value

        if (visible) {
            viewModel.bottomBarVisible.update(null, true)
        } else {
            viewModel.bottomBarVisible.update(null, false)
        }

        return Unit
    }
}
