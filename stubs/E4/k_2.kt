// Stand-in name: datastore-preferences' edit(dataStore, transform) as called with its continuation.
package E4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object k_2 {
    @JvmStatic
    fun L(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit, completion: Continuation<*>): Any? {
        val edit: suspend () -> Preferences = { store.edit(transform) }
        @Suppress("UNCHECKED_CAST")
        return edit.startCoroutineUninterceptedOrReturn(completion as Continuation<Preferences>)
    }
}
