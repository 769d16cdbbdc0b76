package app.browse

import timber.log.Timber

/**
 * Coroutine body for refreshing all content from the repository, logging any failure.
 */
class RefreshErrorCoroutine(
    private val viewModel: BrowseViewModel
) {
    suspend fun run() {
        try {
    // Failures are logged and dropped; the loading state is left unchanged.
    BrowseViewModel.loadItems(viewModel)
} catch (e: Throwable) {
    Timber.f("")
    Timber.c("Error refreshing data: $e")
}
    }
}
