package app.browse

import androidx.compose.runtime.mutableStateOf
import app.core.ParentalControlsManager
import app.related.SongsRepository
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.kca.model.KaraokeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the search text, results and loading state; at most one search job is kept and each new
 * search cancels the previous one.
 */
class SearchStateHolder(
    val repository: SongsRepository,
    val parentalControlsManager: ParentalControlsManager
) {
    /** Search operation loading state for UI feedback */
    val loadingState = MutableStateFlow(
        LoadingInterface.LoadingState.Done
    )

    /** Public loading state flow for reactive UI updates */
    val loadingStateFlow: StateFlow<LoadingInterface.LoadingState> = loadingState.asStateFlow()

    /** Current search query text */
    val searchText = MutableStateFlow("")

    /** Public search text flow */
    val searchTextFlow: StateFlow<String> = searchText.asStateFlow()

    /** Search results list */
    val results = MutableStateFlow(listOf<KaraokeItem>())

    /** Public results flow */
    val resultsFlow: StateFlow<List<KaraokeItem>> = results.asStateFlow()

    /** Coroutine scope for debounced search operations */
    val scope = CoroutineScope(Dispatchers.Main)

    /** Job for debounced search operation (cancelled on new input) */
    val searchJob = mutableStateOf<Job?>(null)

    // === Initialization ===

    init {
        // The scope runs on the Main dispatcher and nothing shown cancels it, so this observer
        // keeps running beyond the screen that uses it.
        scope.launch {
            ObserveSearchStateCoroutine(this@SearchStateHolder).run()
        }
    }

    // === Public Actions ===

    /**
     * Clear all search state.
     *
     * Resets the search text and results, cancels any pending search and resets the loading state.
     */
    fun clearSearch() {
        // Reset search state
        searchText.value = ""
        // Results are cleared before the pending job is cancelled, so a stale job cannot leave old
        // results visible after a reset.
        results.value = listOf()

        // Cancel any pending search
        searchJob.value?.cancel()

        //Reset loading state
        loadingState.update { LoadingInterface.LoadingState.Done }
    }

    /**
     * Perform search with specified query text.
     *
     * Cancels any previous search and launches new debounced search job.
     *
     * @param text Query string to filter items
     * @param debounceMs Delay in milliseconds before executing search
     */
    fun search(text: String, debounceMs: Long) {
        // Ensure previous search results are cleared
        // Especially important in case the previous search returned no results
        clearSearch()

        // Update search query
        searchText.value = text

        // Skip empty queries
        if (text.isBlank()) return

        // Launch the delayed search
        val m = SearchFetchCoroutine(this, debounceMs, text)

        // The job is stored so that the next search() or clearSearch() can cancel it.
        searchJob.value = scope.launch {
            m.run()
        }
    }

}
