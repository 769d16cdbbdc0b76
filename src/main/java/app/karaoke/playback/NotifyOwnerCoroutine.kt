package app.karaoke.playback

/**
 * Emits the action owner of the given queue update.
 */
internal suspend fun notifyOwnerCoroutine(
        queue: SongQueueManager,
        queueState: QueueUpdate
) {
    // The action owner is sent through the repeat mode flow.
    queue.repeatModeFlow.emit(queueState.actionOwner)
}
