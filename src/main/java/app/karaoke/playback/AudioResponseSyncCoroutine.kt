/*
 * Publishes the item's audio into the shared audio response state only when songId still matches
 * the current song.
 */
package app.karaoke.playback

internal class AudioResponseSyncCoroutine(
    private val songId: String,
    private val playback: CatalogManager,
    private val item: QueueItem?
) {

    suspend fun run() {
        val currentSongId = playback.currentSongFlow.value?.song?.id
        if (songId == currentSongId)
            playback.audioResponseState.value = item?.audio
    }
}
