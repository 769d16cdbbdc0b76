/*
 * A FlowCollector that routes each ProfileEvent subclass to one callback on KaraokeItemViewModel.
 * It does not filter or transform the values: the favourite status and the asset id are passed
 * through as received.
 */
package app.karaoke.songs

import app.login.FavoriteChanged
import app.login.HistoryChanged
import app.login.ProfileEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands ProfileManager's events to the view model's callbacks: a favourite's new status to
 * onFavoriteChanged, the id of an asset added to the history to onSearchQueryChanged.
 */
class ProfileFlowCollector(private val vm: KaraokeItemViewModel, kind: Int) : FlowCollector<ProfileEvent> {
    override suspend fun emit(value: ProfileEvent) {
        // emit runs in the collecting coroutine, so each callback finishes before the next event
        // is taken.
        when (value) {
            is FavoriteChanged -> vm.onFavoriteChanged(value.favoriteStatus)
            is HistoryChanged -> vm.onSearchQueryChanged(value.assetId)
        }
    }
}
