/*
 * Pages through artists in steps of 40 for the base paging view model. Each fetch queries the
 * repository by the current sort key, or by search text alone when no sort key is set, and uses
 * the count of items already loaded as the offset.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.artists

import com.valmeria.kca.model.KaraokeListResponseDataV2
import kotlinx.coroutines.launch
import repository.KaraokeRepository
import repository.SortTypeRepository
import viewmodels.BasePagingViewModel

class ArtistsViewModel(
    val repository: KaraokeRepository,
    sortTypeRepository: SortTypeRepository,
) : BasePagingViewModel(repository, sortTypeRepository) {
    override fun pageSize() = PAGE_SIZE

    override suspend fun fetchPage(): KaraokeListResponseDataV2 {
        val sortTypeInfo = sortType.value

        val sortKey = sortTypeInfo?.sortKey
        return if (sortKey != null) {
            // The offset is items().size, so after two pages of 40 the next request starts at 80.
            repository.getArtistsBySortType(sortKey, searchText, PAGE_SIZE, items().size, false)
        } else {
            repository.getArtists(searchText, PAGE_SIZE, items().size)
        }
    }

    override suspend fun loadData() {
        scope.launch { loadNextPage() }
    }

    private companion object {
        const val PAGE_SIZE = 40
    }
}
