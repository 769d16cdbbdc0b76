package app.browse

import app.related.SearchKaraokeCoroutine
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Coroutine body for fetching search results from the repository after a delay.
 */
class SearchFetchCoroutine(
    private val stateHolder: SearchStateHolder,
    private val delayMillis: Long,
    private val text: String
) {
    suspend fun run() {
        // Loading is published before the debounce delay, so the UI shows progress during the wait
        // as well.
        stateHolder.loadingState.update { LoadingInterface.LoadingState.Loading }

        try {
            // Cancelling during this delay by a newer search() stops the call before the
            // repository is queried.
            delay(delayMillis)

            // Fetch results, keeping only items with child items
            val searchResults = withContext(Dispatchers.IO) {
                // Asks for 20 items with an offset of 0; items with null or empty childItems are
                // dropped, so fewer than 20 may be shown.
                SearchKaraokeCoroutine(
                    stateHolder.repository,
                    text,
                    20,
                    0
                ).invoke()
            }.filter { item -> item.childItems?.isNotEmpty() == true }

            // Publish the results
            stateHolder.results.value = searchResults
            // Done is set only after the results have been published.
            stateHolder.loadingState.update { LoadingInterface.LoadingState.Done }


        } catch (_: CancellationException) {
            // Silent cancellation - replaced by a newer search
        } catch (_: Throwable) {
            // Any failure other than CancellationException leaves the previous results cleared and
            // the state set to Error.
            stateHolder.loadingState.update { LoadingInterface.LoadingState.Error }
        }
    }
}
