package app.karaoke.playback

import com.valmeria.karaoke.mobile.player.PlayerService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Applies the current queue state to the flows.
 */
internal suspend fun applyCurrentSongCoroutine(
        queue: SongQueueManager,
        queueState: QueueUpdate,
        noEmitChanges: Boolean
) {
    // Track the update state.
    queue.updating = queueState.play

    // Notify the action owner.
    if (queue.updating) {
        queue.scope.launch { notifyOwnerCoroutine(queue, queueState) }
    }

    // Set the current song index.
    if (noEmitChanges || queueState.index != queue.currentIndex) {
        // Clear the index flow.
        if (noEmitChanges) {
            // Resetting to -1 first forces collectors to see a change even when the index is
            // unchanged.
            queue.currentIndexFlow.value = -1
        }

        // Assign the index.
        queue.currentIndex = queueState.index

        // Update the index.
        queue.currentIndexFlow.value = queue.currentIndex
    }

    // Set the current song.
    if (noEmitChanges || queueState.song != queue.currentSong) {
        // Clear the current song flow.
        if (noEmitChanges) {
            // Nulling first lets an identical song re-emit, as state flows drop equal values.
            queue.currentSongFlow.value = null

            // Add a pause if assigning to the same song.
            if (queue.currentSong == queueState.song) {
                // Suspends briefly so collectors can observe the null before the same song is set
                // again.
                delay(1)
            }
        }

        // Assign the current song.
        queue.currentSong = queueState.song

        // Update the current song.
        queue.currentSongFlow.value = queue.currentSong
    }

    // Update the queue.
    if (queueState.updateQueue) {
        queue.queueFlow.value = queue.queue.toList()
        PlayerService.updateQueue(queue.queueFlow.value)
    }

    // Runs on every apply, even when the queue list was not republished.
    queue.pushQueueToCompanion()

    // Saving runs in the background after the in-memory state is already updated.
    queue.ioDispatcher.launch { saveQueueCoroutine(queue) }
}
