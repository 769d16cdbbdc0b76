/*
 * Wraps one reload of the view model's karaoke items in loading states: Loading first, then Done,
 * or Error if loading throws.
 */
package app.browse

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface

/**
 * Coroutine body for refreshing all content from the repository.
 */
class RefreshCoroutine(
    private val viewModel: BrowseViewModel
) {
    suspend fun run() {
        try {
    viewModel.setLoadingState(
        state = LoadingInterface.LoadingState.Loading
    )
    // Throwing here skips Done, and the catch sets Error instead.
    BrowseViewModel.loadItems(viewModel)
    viewModel.setLoadingState(
        state = LoadingInterface.LoadingState.Done
    )
} catch (_: Throwable) {
    viewModel.setLoadingState(
        state = LoadingInterface.LoadingState.Error
    )
}
    }
}
