package app.karaoke.playback

internal class AudioResponseSyncCoroutine(
    private val songId: String,
    private val playback: BasePlayerController,
    private val item: QueueItem?
) {

    suspend fun run() {
        // The song may have changed while this ran, so the response is published only if it still
        // belongs to the current song.
        val currentSongId = playback.currentSongFlow.value?.songId
        if (songId == currentSongId)
            playback.audioResponseFlow.value = item?.audioResponse
    }
}
