/*
 * A suspend function object that appends one song id to the trial response cached in TrialManager.
 */
package app.login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Adds the song to the trial's song list held by the trial manager (AddSongToQueueFunction runs it
 * before queuing a new trial song); the server counts it when the song is first played.
 */
class TrialAddCoroutine(
    private val manager: TrialManager,
    private val songId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no cached trial response, nothing is added.
        val trial = manager.trialResponse ?: return
        // copy builds a new response. A null list starts empty, and an id already present is added
        // again: [a] plus a gives [a, a].
        manager.trialResponse = trial.copy(trialItemList = trial.trialItemList.orEmpty() + songId)
    }
}
