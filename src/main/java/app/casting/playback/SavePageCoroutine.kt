/*
 * Seeks to positionMs in whole seconds, so 2750 ms becomes 2. It reports the result with the
 * original milliseconds, or the exception, on the main thread.
 */
package app.casting.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DlnaCastingPlayer.savePageCoroutine(controlUrl: String, positionMs: Long) {
    try {
        val result = client.seek(controlUrl, positionMs / 1000)
        withContext(Dispatchers.Main) { seekPlaybackResult(result, positionMs) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { seekError(e) }
    }
}
