/*
 * Sends pause, seek and play commands to a renderer through the player's client, and hands the
 * answers or failures to handler objects that run on the main dispatcher.
 */
package app.casting.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The renderer's answers to Pause, Seek and Play, handled on the main thread by the first commit's
// handlers (PausePlaybackResult, PausePlaybackError, SeekError, StartPlaybackError).

internal suspend fun DlnaCastingPlayer.sendPause(controlUrl: String) = onMain(
  try {
    // The try expression is evaluated before onMain, so the client call runs on the caller's
    // context and only the handler built from its answer runs on Main.
    PausePlaybackResult(client.pause(controlUrl), this, null)
  } catch (e: Exception) {
    PausePlaybackError(this, e, null)
  }
)

internal suspend fun DlnaCastingPlayer.sendSeek(controlUrl: String, position: Long) {
  try {
    // A successful seek posts nothing; only a failure reaches the main thread.
    client.seek(controlUrl, position)
  } catch (e: Exception) {
    onMain(SeekError(this, e, null))
  }
}

/**
 * A Play the renderer accepts polls it again (a confirmed pause stops the polling), as the first
 * commit's StartPlaybackResult starts its timer.
 */
internal suspend fun DlnaCastingPlayer.sendPlay(controlUrl: String) {
  try {
    // A false answer from play neither starts polling nor reports an error.
    if (client.play(controlUrl)) withContext(Dispatchers.Main) { startPolling() }
  } catch (e: Exception) {
    onMain(StartPlaybackError(this, e, null))
  }
}

/**
 * Each handler is cast to a suspending scope lambda so withContext can run it, so anything passed
 * in must implement that function type at runtime.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun onMain(handler: Function2<*, *, *>) =
  withContext(Dispatchers.Main, handler as suspend CoroutineScope.() -> Any?)
