// Stand-in name: an executor that runs each task on a Handler's thread (kind 0 of the merged
// lambda class), as androidx.core's HandlerExecutor does.
package H1

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class d_2(private val handler: Handler, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
