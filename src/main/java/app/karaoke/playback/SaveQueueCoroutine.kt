/*
 * Persists the queue's songs as JSON, plus the current index, to the data store.
 */
package app.karaoke.playback

import N6.m_2

internal suspend fun saveQueueCoroutine(queue: SongQueueManager) {
    val songs = queue.queue.map { it.song }
    val json = m_2().e(songs)
    queue.dataStoreManager.saveQueueJson(json!!)
    queue.dataStoreManager.saveCurrentIndex(queue.currentIndex)
}
