/*
 * Exposes the song queue manager's current index; loadData has nothing to fetch.
 */
package com.valmeria.karaoke.mobile.ui.player

import playback.SongQueueManager
import viewmodel.BaseViewModel

class SongQueueViewModel(
    private val songQueue: SongQueueManager,
) : BaseViewModel() {
    override suspend fun loadData() {
    }

    fun getCurrentIndex() = songQueue.currentIndex
}
