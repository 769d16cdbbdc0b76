package app.casting.playback

/**
 * Polls position info until the device reports a duration, up to eight attempts
 */
suspend fun MediaInfoRetry(
    player: app.casting.playback.DlnaCastingPlayer,
    controlURL: String
) {
    val maxAttempts = 8
    for (attempt in 0 until maxAttempts) {
        // Stop once the duration is known
        if (player.duration > 0) return
        
        try {
            // The first wait is 500 ms and later ones are 1000 ms, so all eight attempts wait
            // about 7.5 s in total.
            kotlinx.coroutines.delay(if (attempt == 0) 500L else 1000L)
            
            val mediaInfo = player.client.getPositionInfo(controlURL)
            if (mediaInfo != null && mediaInfo.duration > 0) {
                // The position update is applied on the main thread, and the loop stops after the
                // first reply with a positive duration.
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    app.casting.playback.ApplyPositionUpdate(player, mediaInfo)
                }
                return
            }
        } catch (e: Exception) {
            // Try again on the next attempt
        }
    }
}
