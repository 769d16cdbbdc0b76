/*
 * Combines the current song with the attached flag and hands each pair to PlayingStateHandler,
 * cancelling unfinished handling on each new value.
 */
package app.karaoke.playback

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Method to collect currently playing song and internal attachedStateFlow.
 */
internal class SongStateCollector(
    private val owner: CastingPlayerController
) {
    suspend operator fun invoke() {
        owner.songQueue2.currentSongReadOnly
            .combine(owner.playerAttached, StateFlagCollector(3, null))
            .collectLatest(PlayingStateHandler(owner))
    }

}
