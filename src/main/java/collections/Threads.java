/*
 * Captures once, at class initialization, the id of the thread behind Android's main Looper,
 * keeping -1 when any exception occurs.
 */
package collections;

import android.os.Looper;

public abstract class Threads {
    public static final long mainThreadId;

    static {
        long id = -1;

        try {
            final Looper mainLooper = Looper.getMainLooper();
            final Thread thread = mainLooper.getThread();
            id = thread.getId();
        } catch (final Exception ignored) {
            // No main looper available; the id stays -1.
        }

        mainThreadId = id;
    }
}
