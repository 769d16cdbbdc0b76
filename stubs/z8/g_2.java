// Stand-in name: Hilt's RetainedLifecycleImpl (not served: hilt-android), the lifecycle of a
// retained or view-model component; a() is dispatchOnCleared, on the main thread only.
package z8;

import android.os.Looper;

public class g_2 {
    public boolean cleared;

    public void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // Only sets the flag; Hilt's version also notifies its on-cleared listeners.
        cleared = true;
    }
}
