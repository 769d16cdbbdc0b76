// Stand-in name: kotlinx.coroutines.internal.MainDispatcherLoader, whose dispatcher (a) backs
// Dispatchers.Main; hands on to it.
package Ka

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object m_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
