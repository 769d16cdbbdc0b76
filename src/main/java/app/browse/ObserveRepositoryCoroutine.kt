package app.browse

import Ia.T_2
import n9.z_2

/**
 * Coroutine body for observing the parental controls state.
 */
class ObserveRepositoryCoroutine(
    private val viewModel: BrowseViewModel,
    private val scope: z_2
) {
    /**
     * Suspends for as long as the parental controls state flow is collected, so the launching job
     * stays active until cancelled.
     */
    suspend fun run() {
        T_2.g(
            viewModel.parentalControlsManager.stateFlow,
    observeRepositoryBlock(viewModel, scope)
)
    }
}
