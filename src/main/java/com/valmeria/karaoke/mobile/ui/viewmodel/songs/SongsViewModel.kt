/*
 * Loads songs from SongsRepository into the inherited paged list in pages of 100, copies one bound
 * item's favorite flag, title and number into Compose state, and adds playable items to the shared
 * SongQueue. fetchPage picks either a sorted query or a plain query from the current sort type.
 * bindItem moves the profile-list observers to the list the bound item shows, and onCleared
 * detaches them. enqueueItems inserts songs while holding a lock on the queue.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.songs

import account.ProfileManager
import account.UserManager
import androidx.compose.runtime.mutableStateOf
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemType
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.launch
import observers.ProfileListObserver
import queue.SongQueue
import repository.SongsRepository
import repository.SortTypeRepository
import viewmodels.LoadSongsBlock
import viewmodels.PagedItemsViewModel

class SongsViewModel(
    val songsRepository: SongsRepository,
    val songQueue: SongQueue,
    sortTypeRepository: SortTypeRepository,
    val userManager: UserManager,
    val profileManager: ProfileManager,
) : PagedItemsViewModel(songsRepository, sortTypeRepository) {
    var extras: Map<*, *>? = null

    val favoritesObserver = ProfileListObserver(this, 0)
    val historyObserver = ProfileListObserver(this, 1)

    val favorite = mutableStateOf(false)
    val title = mutableStateOf("")
    val itemId = mutableStateOf("")
    override val pageSize = 100

    /**
     * Only starts LoadSongsBlock on scope and returns at once; the loading finishes later in that
     * coroutine.
     */
    override suspend fun load() {
        scope.launch(block = LoadSongsBlock(this, null))
    }

    /**
     * The page argument is items.size, the count already loaded, so after one 100-item page the
     * next request passes 100.
     */
    override suspend fun fetchPage(): Any? {
        val sortTypeValue = sortType.value
        if (sortTypeValue != null) {
            // A sort type whose code is null falls through to the unsorted getSongs query, as does
            // a null sort type.
            sortTypeValue.code?.let { filter ->
                return songsRepository.getSortedSongs(
                    filter = filter,
                    sortKey = sortKey,
                    pageSize = pageSize,
                    page = items.size,
                    useCacheOnly = false
                )
            }
        }
        return songsRepository.getSongs(
            sortKey = sortKey,
            pageSize = pageSize,
            page = items.size
        )
    }

    override fun bindItem(item: KaraokeItem) {
        super.bindItem(item)
        // A null isFavorite counts as not favorite.
        item.isFavorite.let { isFavorite ->
            favorite.value = isFavorite == true
        }
        // A null title leaves the previous title in place.
        item.title?.let { t ->
            title.value = t
        }
        itemId.value = item.number.toString()
        extras = item.metadata

        profileManager.run {
            // Both observers are detached first, so rebinding never leaves an observer on a list
            // this item doesn't show and never registers one twice.
            favoriteSongs.removeObserver(favoritesObserver)
            history.removeObserver(historyObserver)
            // Only the profile list shown by this item is observed.
            when (item.id) {
                "{\"asset_group\":\"FavoriteSongs\"}" -> {
                    favoriteSongs.observeForever(favoritesObserver)
                }

                "{\"asset_group\":\"History\"}" -> {
                    history.observeForever(historyObserver)
                }
            }
        }
    }

    /**
     * observeForever registrations aren't released on their own, so both are removed before the
     * base class clears.
     */
    override fun onCleared() {
        profileManager.favoriteSongs.removeObserver(favoritesObserver)
        profileManager.history.removeObserver(historyObserver)
        super.onCleared()
    }

    fun enqueueItems(
        items: List<KaraokeItem>,
        songQueuePosition: SongQueuePosition,
        listId: String?,
        sourceId: String?,
        clearExisting: Boolean
    ): Boolean {
        // Keeps only PLAY items with a non-null id; other types and null ids are dropped.
        val playIds = buildList {
            for (song in items) {
                if (song.type == KaraokeItemType.PLAY) {
                    song.id?.let { playId ->
                        add(playId)
                    }
                }
            }
        }
        // Holding the queue's monitor keeps the clear, the index reads and the insert together
        // against other code that also synchronizes on songQueue.
        synchronized(songQueue) {
            // Clearing happens before the empty check, so clearExisting with no playable items
            // empties the queue and still returns false.
            if (clearExisting) {
                songQueue.entries.clear()
            }
            return when {
                playIds.isEmpty() -> {
                    false
                }
                else -> {
                    when (songQueuePosition) {
                        // SING_NOW and SING_NEXT both insert right after currentIndex, so index 3
                        // puts the songs at 4; only SING_NOW passes displayLayer true.
                        SongQueuePosition.SING_NOW -> {
                            songQueue.addSongs(
                                entriesIds = playIds,
                                location = listId,
                                source = sourceId,
                                position = songQueue.currentIndex + 1,
                                displayLayer = true,
                                clearExisting = clearExisting,
                                owner = ActionOwner.HOST,
                                addCount = playIds.size,
                            )
                        }
                        SongQueuePosition.SING_NEXT -> {
                            songQueue.addSongs(
                                entriesIds = playIds,
                                location = listId,
                                source = sourceId,
                                position = songQueue.currentIndex + 1,
                                displayLayer = false,
                                clearExisting = clearExisting,
                                owner = ActionOwner.HOST,
                                addCount = playIds.size,
                            )
                        }
                        // Appends at the end: with 7 entries the songs start at position 7, or at
                        // 0 after a clear.
                        SongQueuePosition.SING_LAST -> {
                            songQueue.addSongs(
                                entriesIds = playIds,
                                location = listId,
                                source = sourceId,
                                position = songQueue.entries.size,
                                displayLayer = false,
                                clearExisting = clearExisting,
                                owner = ActionOwner.HOST,
                                addCount = playIds.size,
                            )
                        }
                    }
                }
            }
        }
    }
}
