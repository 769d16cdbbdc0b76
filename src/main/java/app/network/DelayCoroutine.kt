package app.network

import kotlinx.coroutines.delay

class DelayCoroutine(private val delaySeconds: Float) {
    suspend fun run() {
        // delay takes milliseconds, so the seconds value is converted to a millisecond count.
        delay((delaySeconds * 1000f).toLong())
    }
}
