/*
 * A suspend function object that sets one boolean preference when it is invoked inside a data
 * store edit.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import app.related.DataStoreManager
import kotlin.coroutines.Continuation

/**
 * The data store edit that DataStoreInitEffect runs: marks the main screen's one-time prompt as
 * shown ([DataStoreManager.toggleKey], "promptShown") or not.
 */
class PreferencesEdit(
    private val shown: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Only this key is touched; the other entries in the edited preferences stay as they were.
        preferences[DataStoreManager.toggleKey] = shown
    }
}
