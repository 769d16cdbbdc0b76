/*
 * Holds search-screen state in Compose values. searchFor resets scroll and loading state, cancels
 * any earlier search job and stores the query. For non-blank text it starts a new job in
 * viewModelScope that waits the given delay; blank text clears the suggestions.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.explore

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.KaraokeSongResponseV2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.KaraokeRepository
import viewmodels.BaseViewModel

class ExploreViewModel(
    val repository: KaraokeRepository,
) : BaseViewModel() {
    val queryText = mutableStateOf("")
    val results = mutableStateOf<List<KaraokeSongResponseV2>>(listOf())
    val suggestions = mutableStateOf<List<String>>(listOf())

    val _loadingState = mutableStateOf(LoadingState.Done)
    val _offset = mutableStateOf(0)

    val searchJob = mutableStateOf<Job?>(null)


    init {
        init()
    }

    override suspend fun loadData() {
        scope.launch {
        }
    }

    fun searchFor(text: String, delay: Long) {
        setScrollPosition(0, 0)
        _loadingState.value = LoadingState.Done

        // Cancelling first leaves only the latest call's job running, so fast typing keeps a
        // single pending delay.
        searchJob.value?.cancel(null)
        queryText.value = text

        if (!text.isBlank()) {
            setScrollPosition(0, 0)

            searchJob.value = viewModelScope.launch {
                // A delay of zero or less skips the wait.
                if (delay > 0) {
                    kotlinx.coroutines.delay(delay)
                }
            }
        } else {
            suggestions.value = listOf()
        }
    }
}
