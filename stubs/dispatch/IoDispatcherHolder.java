// Stand-in name: kotlinx.coroutines.Dispatchers' IO dispatcher, read as a field.
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherHolder {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    private IoDispatcherHolder() {
    }
}
