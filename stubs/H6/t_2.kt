// Stand-in name: the listener that Guava's Futures.addCallback adds to a future (kind 0): once
// the future is done it hands the result, or the failure, to the callback.
package H6

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class t_2(private val kind: Int, private val future: Future<*>, private val callback: FutureCallback<Any?>) : Runnable {
    override fun run() {
        val result = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(result)
    }
}
