package app.browse

import Ia.T_2

/**
 * Coroutine body for observing the parental controls state.
 */
class ObserveSearchStateCoroutine(
    private val stateHolder: SearchStateHolder
) {
    suspend fun run() {
        // Suspends while the parental controls state is collected for this holder.
        T_2.g(
            stateHolder.parentalControlsManager.stateFlow,
    searchStateBlock(stateHolder)
)
    }
}
