// Stand-in name: kotlinx.coroutines.Dispatchers, whose Default dispatcher the decompiled code reads as a field.
package async;

import scheduling.DefaultScheduler;

public final class DispatcherHolder {
    public static final DefaultScheduler defaultScheduler = DefaultScheduler.INSTANCE;

    private DispatcherHolder() {
    }
}
