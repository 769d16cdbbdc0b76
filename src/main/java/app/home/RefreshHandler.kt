package app.home

import app.login.FavoriteStatus
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handler for refreshing data on favoriteStatus or searchQuery changed events.
 *
 * Both callbacks perform the same reload operation — the index parameter
 * selects which callback signature is satisfied.
 */
internal class RefreshHandler(
    private val viewModel: HomeViewModel,
    private val index: Int,
) : Function1<Any?, Unit> {
    /**
     * A value of the wrong type for the chosen index throws ClassCastException here, before any
     * reload is launched.
     */
    override fun invoke(value: Any?) {
        @Suppress("UNUSED_VARIABLE")
        when (index) {
            // onFavoriteChanged: FavoriteStatus -> Unit
            0 -> {
                value as FavoriteStatus
                // Launched so the caller returns at once; failures are logged rather than thrown
                // back to the state change that triggered them.
                viewModel.scope.launch {
                    try {
                        viewModel.loadSongs()
                    } catch (e: Throwable) {
                        Timber.tag("").e("Error refreshing data: $e")
                    }
                }
            }
            // onSearchQueryChanged: String -> Unit
            else -> {
                value as String
                viewModel.scope.launch {
                    try {
                        viewModel.loadSongs()
                    } catch (e: Throwable) {
                        Timber.tag("").e("Error refreshing data: $e")
                    }
                }
            }
        }
    }
}
