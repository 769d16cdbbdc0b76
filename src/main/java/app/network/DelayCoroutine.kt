package app.network

import kotlinx.coroutines.delay

class DelayCoroutine(private val delaySeconds: Float) {
    suspend fun run() {
        // delay takes milliseconds, so the value is passed on as a millisecond count.
        delay(delaySeconds.toLong())
    }
}
