/*
 * Polls value under Robolectric until it gives a non-null result and returns that result. Each
 * round advances the main looper's clock by 50 ms, running the tasks due by then, and then sleeps
 * 50 ms of real time so that other threads can move on.
 */
package testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Idles the main looper while the socket's and the IO dispatcher's threads work, for at most 20 s. */
fun <T : Any> until(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        // The deadline is checked only after a poll, so a value that turns up in the last round is
        // still returned. After that the check throws IllegalStateException("timed out").
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(50)
    }
}
