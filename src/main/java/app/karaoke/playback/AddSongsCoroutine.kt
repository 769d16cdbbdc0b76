/*
 * Adds songs to a SongQueueManager queue, optionally clearing it first and never taking more than
 * the room left under 100 entries. Selected responses pass through the song repository and become
 * SongItem objects, a QueueUpdate records the resulting current index and song, and the add is
 * then logged and published.
 */
package app.karaoke.playback

import app.queuelog.SourceLog
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.shared.logs.segment.ActionOwner

internal suspend fun addSongsCoroutine(
    queue: SongQueueManager,
    clearQueue: Boolean,
    play: Boolean,
    songsToAdd: ActionOwner,
    songs: Int,
    songQueueLog: List<KaraokeSongResponseV2>,
    log: Int?,
    playlistTitle: String?,
    sourceLog: SourceLog?,
    sourceLog2: String?
) {
    try {
        if (clearQueue) {
            queue.queue.clear()
        }
        val queueUpdate = QueueUpdate(queue.currentIndex, queue.currentSong, true, play, songsToAdd)
        val queueSize = queue.queue.size
        // Clamps the requested position to the end of the queue, so songs = 7 with 3 queued
        // inserts at index 3.
        val insertIndex = minOf(songs, queueSize)
        // The queue holds at most 100 songs.
        val addCount = minOf(100 - queue.queue.size, songQueueLog.size)
        // The free room left after any clearing limits the batch: with 95 songs queued and 10
        // offered, only the first 5 are taken.
        val subList = songQueueLog.subList(0, addCount)
        // Number of songs that did not fit into the queue.
        val song = log?.let { i ->
            if (i > addCount) i - addCount else null
        }
        val arrayList = ArrayList<SongItem>()
        val songResponse = queue.songRepository.postSongs(subList.toList())
        for (karaokeSongResponseV2 in songResponse) {
            arrayList.add(SongItem(karaokeSongResponseV2))
        }
        val currentIndex = queue.currentIndex
        val queue2 = queue.queue
        // A non-negative current index means a song is already current; otherwise the new songs
        // are appended and the first queued item becomes current at index 0.
        if (currentIndex >= 0) {
            if (play) {
                queueUpdate.index = insertIndex
                queueUpdate.song = arrayList[0]
                queue2.addAll(queueUpdate.index, arrayList)
            } else {
                queue2.addAll(insertIndex, arrayList)
            }
        } else {
            queue2.addAll(arrayList)
            queueUpdate.index = 0
            queueUpdate.song = queue2[0]
        }
        // A non-blank playlist title takes precedence over the artist name; with neither, nothing
        // is logged.
        if (playlistTitle != null && playlistTitle.isNotBlank()) {
            queue.songQueueLogger.logPlaylistQueueAdd(
                songsToAdd,
                sourceLog?.type,
                song,
                playlistTitle,
                sourceLog?.source,
                subList,
                clearQueue
            )
        } else {
            if (sourceLog2 != null && sourceLog2.isNotBlank()) {
                queue.songQueueLogger.logArtistQueueAdd(
                    songsToAdd,
                    sourceLog?.type,
                    song,
                    sourceLog2,
                    sourceLog?.source,
                    subList,
                    clearQueue
                )
            }
        }
        queue.publishState(queueUpdate, false)
    } catch (exception: Exception) {
        // Any failure skips publishing the update and only pushes the queue to the companion.
        queue.pushQueueToCompanion()
    }
}
