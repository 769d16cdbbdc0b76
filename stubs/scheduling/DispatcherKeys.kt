// Stand-in name: kotlinx.coroutines.Dispatchers, whose IO dispatcher the decompiled Kotlin reads as io.
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherKeys {
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
