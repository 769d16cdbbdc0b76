package app.karaoke.playback

import app.karaoke.playback.SongQueueManager.QueueUpdate
import com.valmeria.kca.model.KaraokeSongResponseV2
import N6.m_2
import kotlinx.coroutines.flow.first

/**
 * Loads the queue and the current queue index from the data store.
 */
internal suspend fun restoreQueueCoroutine(queue: SongQueueManager) {
    queue.queue.clear()

    // Load the queue.
    val queueJson = queue.dataStoreManager.queueJson.first()
    // Read before parsing so both reflect the same stored state.
    val currentIdx = queue.dataStoreManager.currentIndex.first()

    // Restore from JSON.
    if (queueJson.isNotEmpty()) {
        // Convert from JSON.
        val type = SongListType().b
        val songs = m_2().b<List<KaraokeSongResponseV2>>(queueJson, type)

        // If there are queued songs, notify all the listeners of the update.
        if (songs!!.isNotEmpty()) {
            songs.forEach { queue.queue.add(SongItem(it)) }
            // Throws if the saved index is outside the restored list, such as -1.
            queue.publishState(QueueUpdate(currentIdx, queue.queue[currentIdx], true, false, null), false)
        }
    }
}
